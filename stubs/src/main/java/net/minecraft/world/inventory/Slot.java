// Stand-in of Minecraft 1.20.1: a menu slot showing one slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    /**
     * x and y are ignored here; Minecraft keeps them as the slot's screen position.
     */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public ItemStack m_7993_() {
        return container.getItem(slot);
    }

    public void m_5852_(ItemStack stack) {
        container.setItem(slot, stack);
        m_6654_();
    }

    public void m_6654_() {
        container.setChanged();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
    }
}
