// Stand-in of Minecraft 1.20.1: a fox with its variant, sitting and sleeping flags, and vanilla-named goals
// (plain ones that never start: the wild ones are here only for the companion fox to remove; the float goal stays).
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Fox extends Animal {
    private Type variant = Type.RED;
    private boolean sitting;
    private boolean sleeping;

    public Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_28553_() {
        // Minecraft also sets the fox's follow range to 32.
        return Mob.createMobAttributes()
                .m_22268_(Attributes.MOVEMENT_SPEED, 0.3D)
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void m_8099_() {
        // The fox gets no target selector goals here, while Minecraft's fox hunts chickens,
        // rabbits, fish and turtles.
        this.f_21345_.m_25352_(0, new FoxFloatGoal());
        this.f_21345_.m_25352_(1, new FoxPanicGoal());
        // Avoids every player, while Minecraft's fox spares crouching and trusted players and does
        // not flee while defending.
        this.f_21345_.m_25352_(4, new AvoidEntityGoal<>(this, Player.class, 16.0F, 1.6D, 1.4D, entity -> true));
        this.f_21345_.m_25352_(5, new StalkPreyGoal());
        this.f_21345_.m_25352_(6, new FoxPounceGoal());
        this.f_21345_.m_25352_(7, new FoxMeleeAttackGoal());
        this.f_21345_.m_25352_(8, new LeapAtTargetGoal());
    }

    public Type m_28554_() {
        return variant;
    }

    public void m_28464_(Type variant) {
        this.variant = variant;
    }

    public boolean isSitting() {
        return sitting;
    }

    public void m_28610_(boolean sitting) {
        this.sitting = sitting;
    }

    @Override
    public boolean m_5803_() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("Type", variant.getSerializedName());
        // Sleeping is not saved here, while Minecraft also saves sleeping, crouching and trusted
        // players.
        tag.m_128379_("Sitting", sitting);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_28464_(Type.byName(tag.m_128461_("Type")));
        m_28610_(tag.m_128471_("Sitting"));
    }

    public enum Type {
        RED("red"),
        SNOW("snow");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public String getSerializedName() {
            return name;
        }

        public static Type byName(String name) {
            return SNOW.name.equals(name) ? SNOW : RED;
        }
    }

    /** A fox's goal, plain here: it never starts. */
    private abstract static class WildGoal extends Goal {
        @Override
        public boolean m_8036_() {
            return false;
        }
    }

    public static class FoxFloatGoal extends WildGoal {
    }

    public static class FoxPanicGoal extends WildGoal {
    }

    public static class StalkPreyGoal extends WildGoal {
    }

    public static class FoxPounceGoal extends WildGoal {
    }

    public static class LeapAtTargetGoal extends WildGoal {
    }

    public class FoxMeleeAttackGoal extends MeleeAttackGoal {
        FoxMeleeAttackGoal() {
            super(Fox.this, 1.2D, true);
        }
    }
}
