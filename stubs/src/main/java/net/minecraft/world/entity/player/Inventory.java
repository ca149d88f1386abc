// Stand-in of Minecraft 1.20.1: a player's 36 slots (0-8 the hotbar) and the selected one.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }
}
