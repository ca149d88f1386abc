// Stand-in of Minecraft 1.20.1: a path; on the flat stand-in ground it is the straight line to its end.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public record Path(BlockPos target) {
}
