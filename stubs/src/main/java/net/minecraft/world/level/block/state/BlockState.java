// Stand-in of Minecraft 1.20.1: the state of a block in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public record BlockState(Block block) {
    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public FluidState getFluidState() {
        return new FluidState(!block.isLiquid());
    }

    /** Whether an entity's box may not pass through this block. */
    public boolean blocksMotion() {
        return !m_60795_() && !block.isLiquid();
    }
}
