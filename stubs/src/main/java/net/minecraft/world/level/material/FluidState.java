// Stand-in of Minecraft 1.20.1: the fluid at a position, if any.
package net.minecraft.world.level.material;

public record FluidState(boolean empty) {
    public boolean m_76178_() {
        return empty;
    }
}
