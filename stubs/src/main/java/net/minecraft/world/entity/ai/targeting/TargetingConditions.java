// Stand-in of Minecraft 1.20.1: whether one entity may target another (alive, not itself, not a spectator).
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = new TargetingConditions();

    /**
     * Unlike Minecraft, no range or sight check.
     */
    public boolean test(LivingEntity attacker, LivingEntity target) {
        return target != null && target != attacker && target.m_6084_() && !target.m_5833_();
    }
}
