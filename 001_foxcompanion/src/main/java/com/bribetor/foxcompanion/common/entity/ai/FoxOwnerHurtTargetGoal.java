/*
 * Target goal that sets the fox's target to the entity its owner last hit, unless the fox is
 * ordered to sit. A new m_21215_ value on the owner is what lets m_8036_ accept the m_21214_
 * entity. m_8056_ copies that value into timestamp so one hit is acted on once.
 */
package com.bribetor.foxcompanion.common.entity.ai;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/** Если владелец ударил существо — лиса атакует его. Не работает когда сидит */
public final class FoxOwnerHurtTargetGoal extends TargetGoal {

    private final CompanionFoxEntity fox;
    private LivingEntity ownerLastHurt;
    /**
     * The initial 0 means an owner value of 0 never fires the goal.
     */
    private int timestamp;

    public FoxOwnerHurtTargetGoal(CompanionFoxEntity fox) {
        super(fox, false);
        this.fox = fox;
    }

    @Override
    public boolean m_8036_() {
        Player owner = fox.getOwner();
        if (owner == null || fox.isOrderedToSit()) return false;

        LivingEntity target = owner.m_21214_(); // последнее существо, которое ударил владелец
        int ts = owner.m_21215_();

        if (target == null || ts == timestamp) return false;
        if (!this.m_26150_(target, TargetingConditions.f_26872_)) return false;

        this.ownerLastHurt = target;
        return true;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(ownerLastHurt);
        this.f_26137_ = ownerLastHurt;
        Player owner = fox.getOwner();
        // If the owner is null at this point, timestamp keeps its previous value.
        if (owner != null) this.timestamp = owner.m_21215_();
        super.m_8056_();
    }
}
