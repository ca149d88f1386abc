// Stand-in of Minecraft 1.20.1: slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default int getMaxStackSize() {
        return 64;
    }

    default void setChanged() {
    }

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }
}
