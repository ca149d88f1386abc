// Stand-in of Minecraft 1.20.1: a vector (an entity's motion).
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
}
