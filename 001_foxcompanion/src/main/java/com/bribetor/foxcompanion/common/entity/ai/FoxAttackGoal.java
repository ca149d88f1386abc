/*
 * Melee attack goal for the companion fox. Both of its overridden checks return false while the
 * fox is ordered to sit, and otherwise return the parent goal's own result.
 */
package com.bribetor.foxcompanion.common.entity.ai;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/** Стандартная ближняя атака, но полностью блокируется, когда лиса приказана сидеть. */
public final class FoxAttackGoal extends MeleeAttackGoal {

    private final CompanionFoxEntity fox;

    public FoxAttackGoal(CompanionFoxEntity fox, double speed, boolean followingTargetEvenIfNotSeen) {
        super(fox, speed, followingTargetEvenIfNotSeen);
        this.fox = fox;
    }

    @Override
    public boolean m_8036_() {
        // The sit check comes first, so super is never evaluated while the fox sits.
        return !fox.isOrderedToSit() && super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        return !fox.isOrderedToSit() && super.m_8045_();
    }
}
