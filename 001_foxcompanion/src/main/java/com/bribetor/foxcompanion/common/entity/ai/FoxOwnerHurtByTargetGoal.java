/*
 * Target goal that sets the fox's target to whoever last hurt its owner, unless the fox is ordered
 * to sit. m_8036_ takes the owner's m_21188_ entity only when the owner's m_21213_ value differs
 * from the stored timestamp. m_8056_ then records that value, so the same hit does not fire the
 * goal again.
 */
package com.bribetor.foxcompanion.common.entity.ai;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/** Если владелец получает урон — лиса атакует обидчика. Не работает когда сидит */
public final class FoxOwnerHurtByTargetGoal extends TargetGoal {

    private final CompanionFoxEntity fox;
    private LivingEntity ownerLastHurtBy;
    /**
     * Starts at 0, so an owner value of 0 counts as already handled.
     */
    private int timestamp;

    public FoxOwnerHurtByTargetGoal(CompanionFoxEntity fox) {
        super(fox, false);
        this.fox = fox;
    }

    @Override
    public boolean m_8036_() {
        Player owner = fox.getOwner();
        if (owner == null || fox.isOrderedToSit()) return false;

        LivingEntity attacker = owner.m_21188_();
        int ts = owner.m_21213_();
        if (attacker == null || ts == timestamp) return false;
        if (!this.m_26150_(attacker, TargetingConditions.f_26872_)) return false;

        this.ownerLastHurtBy = attacker;
        return true;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(ownerLastHurtBy);
        this.f_26137_ = ownerLastHurtBy;
        Player owner = fox.getOwner();
        // This is read from the owner again here; if the owner is gone, the old timestamp stays.
        if (owner != null) this.timestamp = owner.m_21213_();
        super.m_8056_();
    }
}
