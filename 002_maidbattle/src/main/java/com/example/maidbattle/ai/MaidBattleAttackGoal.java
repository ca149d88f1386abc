/*
 * Makes a battle-mode mob chase its current target and hit it in melee on a cooldown. The start
 * check runs at most once every 5 game ticks and needs a target that passes m_6084_ and either
 * yields a non-null m_6570_ result or lies within squared distance 4. The continue check holds
 * while m_26571_ is false or the target is within squared distance 16. Starting sets off movement
 * at the configured speed and zeroes both counters, so the first in-range tick hits at once. After
 * that, each tick re-paths every 20 ticks and swings whenever the reach and the cooldown allow.
 */
package com.example.maidbattle.ai;

import com.example.maidbattle.MaidBattleConfig;
import com.example.maidbattle.capability.MaidBattleData;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * 전투 시 대상을 추적하고 공격하는 AI Goal.
 * 전투 모드 활성화 시에만 동작.
 */
public class MaidBattleAttackGoal extends Goal {

    public static final String GOAL_ID = "maidbattle_attack";

    private final Mob maid;
    private int ticksUntilNextAttack;
    private int ticksUntilNextPathRecalc;
    /**
     * Starts at 0, so the first check at game time 5 or later goes ahead.
     */
    private long lastCanUseCheck;

    private static final int PATH_RECALC_INTERVAL = 20;

    public MaidBattleAttackGoal(Mob maid) {
        this.maid = maid;
        // Claiming MOVE and LOOK stops the goal selector from running this goal alongside other
        // goals that also claim either flag.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!MaidBattleData.isBattleModeActive(maid)) return false;

        // 매 틱 체크 방지
        long gameTime = maid.m_9236_().m_46467_();
        // After a check at time 100, calls at 101 to 104 return false before the target is even
        // read, and the call at 105 goes on to evaluate.
        if (gameTime - lastCanUseCheck < 5) return false;
        lastCanUseCheck = gameTime;

        LivingEntity target = maid.m_5448_();
        return target != null && target.m_6084_()
                && (maid.m_21573_().m_6570_(target, 0) != null
                    || maid.m_20280_(target) < 4.0);
    }

    @Override
    public boolean m_8045_() {
        if (!MaidBattleData.isBattleModeActive(maid)) return false;

        LivingEntity target = maid.m_5448_();
        return target != null && target.m_6084_()
                && (!maid.m_21573_().m_26571_() || maid.m_20280_(target) < 16.0);
    }

    @Override
    public void m_8056_() {
        LivingEntity target = maid.m_5448_();
        if (target != null) {
            double speed = MaidBattleConfig.COMMON.moveSpeedMultiplier.get();
            maid.m_21573_().m_5624_(target, speed);
        }
        // Zeroed here so that the tick method re-paths on its first call and can attack at once.
        ticksUntilNextAttack = 0;
        ticksUntilNextPathRecalc = 0;
    }

    @Override
    public void m_8041_() {
        maid.m_21573_().m_26573_();
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = maid.m_5448_();
        if (target == null) return;

        // 타겟 바라보기
        maid.m_21563_().m_24960_(target, 30.0F, 30.0F);

        double distSqr = maid.m_20280_(target);
        double speed = MaidBattleConfig.COMMON.moveSpeedMultiplier.get();

        // 경로 재계산
        ticksUntilNextPathRecalc--;
        // The counter is 0 after starting, so the first tick drops it to -1 and re-paths, then
        // every 20 ticks after that.
        if (ticksUntilNextPathRecalc <= 0) {
            ticksUntilNextPathRecalc = PATH_RECALC_INTERVAL;
            // Skips re-pathing within squared distance 4 (2 blocks), where the mob is already
            // close.
            if (distSqr > 4.0) {
                maid.m_21573_().m_5624_(target, speed);
            }
        }

        // Clamped at 0 so the counter cannot run negative while the target is out of reach.
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);

        double reachSqr = getAttackReachSqr(target);
        // A hit needs both conditions; the cooldown then reloads from config, so with 20 the next
        // hit comes no sooner than 20 ticks later.
        if (distSqr <= reachSqr && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = MaidBattleConfig.COMMON.attackCooldown.get();
            // 팔 흔들기 애니메이션
            maid.m_6674_(InteractionHand.MAIN_HAND);
            // 직접 공격 실행
            maid.m_7327_(target);
        }
    }

    private double getAttackReachSqr(LivingEntity target) {
        // With both m_20205_ values at 0.6, reach = 0.6 * 2 + 0.6 + 0.5 = 2.3, which gives
        // reachSqr 5.29.
        double reach = maid.m_20205_() * 2.0 + target.m_20205_() + 0.5D;
        return reach * reach;
    }
}
