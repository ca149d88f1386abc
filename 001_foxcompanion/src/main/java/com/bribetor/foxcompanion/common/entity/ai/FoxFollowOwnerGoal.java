/*
 * Moves the fox toward its owner once the squared distance reaches startDistance squared, and
 * keeps it moving until the distance falls to stopDistance squared or a sit order arrives. m_8036_
 * caches the owner in a field that m_8037_ and m_8045_ read and m_8041_ clears. Each m_8037_ call
 * turns the fox to look at the owner, while a countdown limits how often it acts on distance. On
 * each expiry the fox either paths to the owner or, at 12 blocks or more, tries spots two blocks
 * around the owner to teleport to.
 */
package com.bribetor.foxcompanion.common.entity.ai;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Упрощённая версия "following owner" — следует за владельцем и телепортируется, если он
 * слишком далеко. Запускается только когда лиса не сидит.
 */
public final class FoxFollowOwnerGoal extends Goal {

    private final CompanionFoxEntity fox;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;

    private Player owner;
    private int timeToRecalcPath;

    public FoxFollowOwnerGoal(CompanionFoxEntity fox, double speedModifier, float startDistance, float stopDistance) {
        this.fox = fox;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        Player owner = fox.getOwner();
        if (owner == null || owner.m_5833_() || fox.isOrderedToSit() || fox.m_20159_()) return false;
        // The comparison is on squares: with startDistance 10 the goal starts only at a squared
        // distance of 100 or more.
        if (fox.m_20280_(owner) < startDistance * startDistance) return false;
        this.owner = owner;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Прекращаем следование при приказе на сидение или сокращении до stopDistance.
        if (owner == null || fox.isOrderedToSit()) return false;
        return fox.m_20280_(owner) > stopDistance * stopDistance;
    }

    @Override
    public void m_8056_() {
        // Starting at 0 makes the first m_8037_ call decrement to -1 and act at once rather than
        // wait.
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        // Clearing the cache makes m_8037_ return early and m_8045_ return false until m_8036_
        // stores an owner again.
        owner = null;
        fox.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (owner == null) return;
        fox.m_21563_().m_24960_(owner, 10.0F, fox.m_8132_());

        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = m_183277_(10);

        // Порог телепортации — 12 блоков.
        if (fox.m_20280_(owner) >= 12.0 * 12.0) {
            // If no candidate passes, the fox neither teleports nor paths until the timer expires
            // again.
            tryTeleportNearOwner();
        } else {
            fox.m_21573_().m_5624_(owner, speedModifier);
        }
    }

    private void tryTeleportNearOwner() {
        if (owner == null) return;
        BlockPos base = owner.m_20183_();

        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // This skips the inner 3×3 square and leaves 16 columns on the ring at distance 2.
                // Each is tried at three heights, 48 candidates in all, and the first that passes
                // ends the search.
                if (Math.abs(dx) < 2 && Math.abs(dz) < 2) continue;
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos candidate = base.m_7918_(dx, dy, dz);
                    if (tryTeleportTo(candidate)) return;
                }
            }
        }
    }

    private boolean tryTeleportTo(BlockPos pos) {
        Level level = fox.m_9236_();
        if (level.m_8055_(pos.m_7495_()).m_60795_()) return false;

        // Shifts the current box by the gap between the target point (block x+0.5, y, z+0.5) and
        // the fox's coordinates, so the collision test sees the space the fox would fill there.
        AABB box = fox.m_20191_().m_82386_(
                pos.m_123341_() + 0.5 - fox.m_20185_(),
                pos.m_123342_() - fox.m_20186_(),
                pos.m_123343_() + 0.5 - fox.m_20189_());

        if (!level.m_45756_(fox, box)) return false;
        if (!level.m_6425_(pos).m_76178_()) return false; // нельзя телепорт в жидкость

        fox.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                fox.m_146908_(), fox.m_146909_());
        fox.m_21573_().m_26573_();
        return true;
    }
}
