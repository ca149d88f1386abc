package com.bribetor.foxcompanion.common.entity.ai;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Пока приручённая лиса приказана сидеть, этот goal занимает MOVE/JUMP,
 * останавливает навигацию, сбрасывает цель и держит позу сидения.
 */
public final class FoxOrderedSitGoal extends Goal {

    private final CompanionFoxEntity fox;

    public FoxOrderedSitGoal(CompanionFoxEntity fox) {
        this.fox = fox;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return fox.m_6084_() && fox.isTamed() && fox.isOrderedToSit();
    }

    @Override
    public boolean m_8045_() {
        // Continues under the same condition it starts on, so the goal holds exactly as long as
        // the fox is ordered to sit.
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        fox.m_21573_().m_26573_();
        fox.m_6862_(false);
        fox.m_6710_(null);
        fox.m_28610_(true); // включаем позу сидения
    }

    @Override
    public void m_8041_() {
        // The sit pose is cleared only here; start and every tick set it again.
        fox.m_28610_(false);
    }

    @Override
    public void m_8037_() {
        fox.m_21573_().m_26573_();
        // каждый тик заново выставляем позу сидения
        fox.m_28610_(true);
    }
}
