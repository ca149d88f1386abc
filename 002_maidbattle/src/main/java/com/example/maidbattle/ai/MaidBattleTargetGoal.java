/*
 * Chooses and keeps a target for a battle-mode mob. The start check counts a search cooldown down
 * and scans only on the call that finds it at zero, storing the nearest match in currentTarget.
 * m_8056_ hands that target to the mob through m_6710_, and m_8037_ reasserts it each tick or
 * scans again. m_8041_ passes null to the mob and clears the field. The continue check drops the
 * target when it fails m_6084_, moves past 1.5 times the squared attack range, or no longer passes
 * MaidBattleData.isTarget.
 */
package com.example.maidbattle.ai;

import com.example.maidbattle.MaidBattleConfig;
import com.example.maidbattle.capability.MaidBattleData;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * 전투 모드에서 자동으로 대상을 탐색하는 Goal.
 */
public class MaidBattleTargetGoal extends Goal {

    public static final String GOAL_ID = "maidbattle_target";

    private final Mob maid;
    private LivingEntity currentTarget;
    /**
     * Starts at 0, so the first start check scans at once.
     */
    private int searchCooldown = 0;

    public MaidBattleTargetGoal(Mob maid) {
        this.maid = maid;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // 전투 모드 미활성 시 동작 안 함
        if (!MaidBattleData.isBattleModeActive(maid)) {
            return false;
        }

        // 탐색 쿨다운
        if (searchCooldown > 0) {
            // Each blocked call uses up one unit: with an interval of 10, the ten calls after a
            // scan return false and the eleventh scans.
            searchCooldown--;
            return false;
        }

        // Reset before the scan, so a scan that finds nothing still waits out the full interval.
        searchCooldown = MaidBattleConfig.COMMON.searchInterval.get();

        currentTarget = findNearestTarget();
        return currentTarget != null;
    }

    @Override
    public boolean m_8045_() {
        if (!MaidBattleData.isBattleModeActive(maid)) {
            return false;
        }
        if (currentTarget != null && currentTarget.m_6084_()) {
            // 거리 제곱이 공격 범위 제곱의 1.5배를 넘으면 추적 중단
            double range = MaidBattleData.getAttackRange(maid);
            // With a range of 32, rangeSqr = 32 * 32 * 1.5 = 1536, so chasing stops beyond about
            // 39.2 blocks.
            double rangeSqr = range * range * 1.5;
            if (maid.m_20280_(currentTarget) > rangeSqr) {
                return false;
            }
            // Checked again on every call, so a target removed from the mob's target list is
            // dropped mid-chase.
            return MaidBattleData.isTarget(maid, currentTarget);
        }
        return false;
    }

    @Override
    public void m_8056_() {
        if (currentTarget != null) {
            maid.m_6710_(currentTarget);
        }
    }

    @Override
    public void m_8041_() {
        // Clearing the field means the next start has to scan again rather than reuse a stale
        // target.
        maid.m_6710_(null);
        currentTarget = null;
    }

    @Override
    public void m_8037_() {
        if (currentTarget != null && currentTarget.m_6084_()) {
            maid.m_6710_(currentTarget);
        } else {
            // A target that fails m_6084_ is replaced straight away, without waiting for the
            // search cooldown.
            currentTarget = findNearestTarget();
            if (currentTarget != null) {
                maid.m_6710_(currentTarget);
            }
        }
    }

    // ========== 대상 탐색 ==========

    private LivingEntity findNearestTarget() {
        double range = MaidBattleData.getAttackRange(maid);
        boolean allowPlayers = MaidBattleConfig.COMMON.allowTargetPlayers.get();

        // The box reaches range blocks past the mob's box horizontally and half of that
        // vertically; with 32 that is 32 on x and z and 16 on y.
        AABB searchBox = maid.m_20191_().m_82377_(range, range / 2.0, range);

        List<LivingEntity> candidates = maid.m_9236_().m_6443_(
                LivingEntity.class, searchBox, e -> {
                    // Excludes candidates that fail m_6084_ and the mob itself.
                    if (!e.m_6084_() || e == maid) return false;
                    
                    // 플레이어 타겟 차단 설정 체크
                    if (!allowPlayers && e instanceof Player) return false;
                    
                    // 메이드의 주인 플레이어는 제외
                    if (e instanceof Player player && MaidBattleData.isOwner(maid, player)) {
                        return false;
                    }

                    // 타겟 목록에 포함되어 있는지 확인
                    return MaidBattleData.isTarget(maid, e);
                }
        );

        // An empty result returns null, which makes the start check return false.
        if (candidates.isEmpty()) {
            return null;
        }

        // 반환된 리스트에서 가장 가까운 대상 찾기
        LivingEntity nearest = null;
        double closestDist = Double.MAX_VALUE;
        for (LivingEntity entity : candidates) {
            double dist = maid.m_20280_(entity);
            // The strict comparison keeps the first of two candidates at the same distance.
            if (dist < closestDist) {
                closestDist = dist;
                nearest = entity;
            }
        }

        return nearest;
    }
}
