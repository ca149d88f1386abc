/*
 * Runs on the Forge event bus whenever an entity joins a level and, for a plain Fox that passes
 * the level check, creates a companion fox from the registered COMPANION_FOX type. The fox writes
 * its data into a tag that the replacement then loads. The original join is cancelled, the fox is
 * discarded, and the replacement is added to the level in its place.
 */
package com.bribetor.foxcompanion.event;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;
import com.bribetor.foxcompanion.registry.ModEntities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Fox;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "foxcompanion")
public final class FoxReplacementHandler {

    private FoxReplacementHandler() {
    }

    // On the server, swaps every vanilla fox that joins a level for a companion fox carrying the same data.
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // The CompanionFoxEntity test matters because adding the replacement fires this event
        // again; without it each replacement would be swapped again without end.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Fox fox) || fox instanceof CompanionFoxEntity) {
            return;
        }

        CompanionFoxEntity replacement = ModEntities.COMPANION_FOX.get().m_20615_(event.getLevel());
        if (replacement == null) {
            return;
        }

        CompoundTag tag = new CompoundTag();
        fox.m_20240_(tag);
        replacement.m_20258_(tag);
        replacement.m_7678_(fox.m_20185_(), fox.m_20186_(), fox.m_20189_(), fox.m_146908_(), fox.m_146909_());
        replacement.m_20256_(fox.m_20184_());

        event.setCanceled(true);
        fox.m_146870_();
        event.getLevel().m_7967_(replacement);
    }
}
