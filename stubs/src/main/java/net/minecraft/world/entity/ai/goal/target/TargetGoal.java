// Stand-in of Minecraft 1.20.1: a goal that picks the mob's target; it keeps it while the target is alive.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected LivingEntity f_26137_;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        // Minecraft also drops targets beyond follow range, allies, invulnerable players, and,
        // with mustSee, targets unseen too long.
        return target != null && target.m_6084_() && !target.m_5833_();
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    protected boolean m_26150_(LivingEntity target, TargetingConditions conditions) {
        return conditions.test(f_26135_, target);
    }
}
