// Stand-in of Minecraft 1.20.1: a block kind; a liquid one holds a fluid and does not collide.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean liquid;
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean liquid) {
        this.liquid = liquid;
    }

    public boolean isLiquid() {
        return liquid;
    }

    public BlockState m_49966_() {
        return defaultState;
    }
}
