// Stand-in of Minecraft 1.20.1: an entity kind (factory, size, default attributes), and the vanilla kinds the
// mods name, registered under their minecraft: ids.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /**
     * The factory here builds a player named "Player"; Minecraft's player type cannot create one
     * and gives null.
     */
    public static final EntityType<Player> PLAYER = vanilla("player",
            Builder.<Player>m_20704_((type, level) -> new Player(level, "Player"), MobCategory.MISC).m_20699_(0.6F, 1.8F),
            Player.createAttributes());
    public static final EntityType<Fox> FOX = vanilla("fox",
            Builder.m_20704_(Fox::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F), Fox.m_28553_());
    public static final EntityType<Chicken> CHICKEN = vanilla("chicken",
            Builder.m_20704_(Chicken::new, MobCategory.CREATURE).m_20699_(0.4F, 0.7F), animal(4.0D, 0.0D));
    public static final EntityType<Rabbit> RABBIT = vanilla("rabbit",
            Builder.m_20704_(Rabbit::new, MobCategory.CREATURE).m_20699_(0.4F, 0.5F), animal(3.0D, 0.0D));
    public static final EntityType<Wolf> WOLF = vanilla("wolf",
            Builder.m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F), animal(8.0D, 2.0D));
    public static final EntityType<PolarBear> POLAR_BEAR = vanilla("polar_bear",
            Builder.m_20704_(PolarBear::new, MobCategory.CREATURE).m_20699_(1.4F, 1.4F), animal(30.0D, 6.0D));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private AttributeSupplier defaultAttributes;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static AttributeSupplier.Builder animal(double maxHealth, double attackDamage) {
        // Only max health and attack damage over the mob base; Minecraft's animals also set
        // movement speed.
        return Mob.createMobAttributes().m_22268_(Attributes.f_22276_, maxHealth).m_22268_(Attributes.ATTACK_DAMAGE, attackDamage);
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder, AttributeSupplier.Builder attributes) {
        EntityType<T> type = builder.m_20712_(name);
        // Kept on the type here; Minecraft holds default attributes in a separate table filled
        // through DefaultAttributes and Forge's attribute creation event.
        type.setDefaultAttributes(attributes.m_22265_());
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type);
        return type;
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public Component m_20676_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return Component.m_237115_("entity." + id.getNamespace() + "." + id.getPath());
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public AttributeSupplier getDefaultAttributes() {
        return defaultAttributes;
    }

    public void setDefaultAttributes(AttributeSupplier attributes) {
        this.defaultAttributes = attributes;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped, so types here have none, unlike Minecraft's.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored; Minecraft keeps it as the type's client tracking range.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height);
        }
    }
}
