/*
 * Declares the mod's entity types on a deferred register in the foxcompanion namespace; the only
 * one here is companion_fox, built from CompanionFoxEntity::new in the CREATURE category.
 * registerAttributes gives that type its attribute set and must run after registration, because it
 * calls COMPANION_FOX.get().
 */
package com.bribetor.foxcompanion.registry;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Fox;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "foxcompanion");

    /**
     * The supplier runs only when the register fires, so COMPANION_FOX holds no type before then.
     */
    public static final RegistryObject<EntityType<CompanionFoxEntity>> COMPANION_FOX = ENTITY_TYPES.register(
            "companion_fox",
            () -> EntityType.Builder.m_20704_(CompanionFoxEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 0.7F)
                    .m_20702_(8)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("foxcompanion", "companion_fox").toString())
    );

    private ModEntities() {
    }

    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Starts from the builder that Fox.m_28553_ returns and sets one attribute, f_22276_, to
        // 25.0 on top of it.
        AttributeSupplier.Builder builder = Fox.m_28553_()
                .m_22268_(Attributes.f_22276_, 25.0D);
        event.put(COMPANION_FOX.get(), builder.m_22265_());
    }
}
