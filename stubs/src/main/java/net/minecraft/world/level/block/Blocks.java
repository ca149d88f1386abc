// Stand-in of Minecraft 1.20.1: the blocks the stand-in world is made of, and the chest the fox layer draws.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(false);
    public static final Block WATER = new Block(true);
    public static final Block f_50087_ = new Block(false);

    private Blocks() {
    }
}
