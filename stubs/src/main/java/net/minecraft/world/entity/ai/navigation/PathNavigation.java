// Stand-in of Minecraft 1.20.1: moves a mob straight toward an entity or a position on the flat ground,
// each tick by its movement speed times the speed modifier, until within one block.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private static final double ARRIVAL_DISTANCE = 1.0D;
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_5624_(Entity entity, double speedModifier) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speedModifier = speedModifier;
        // Always true, while Minecraft's returns false when no path is found.
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public Path m_6570_(Entity entity, int accuracy) {
        // Always returns a path, while Minecraft's gives null when the entity is unreachable.
        return new Path(entity.m_20183_());
    }

    public void setSpeedModifier(double speedModifier) {
        this.speedModifier = speedModifier;
    }

    public boolean m_26571_() {
        return targetEntity == null && targetPos == null;
    }

    public void m_26573_() {
        targetEntity = null;
        targetPos = null;
    }

    /**
     * Moves the mob straight and ignores blocks, while Minecraft follows the path through its move
     * control.
     */
    public void tick() {
        if (m_26571_()) return;
        double goalX = targetEntity != null ? targetEntity.m_20185_() : targetPos.x();
        double goalZ = targetEntity != null ? targetEntity.m_20189_() : targetPos.z();
        double dx = goalX - mob.m_20185_();
        double dz = goalZ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance <= ARRIVAL_DISTANCE) {
            m_26573_();
            return;
        }
        double step = Math.min(mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier, distance - ARRIVAL_DISTANCE / 2);
        float yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        mob.m_7678_(mob.m_20185_() + dx / distance * step, mob.m_20186_(), mob.m_20189_() + dz / distance * step, yRot, mob.m_146909_());
    }
}
