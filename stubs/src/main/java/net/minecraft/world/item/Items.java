// Stand-in of Minecraft 1.20.1: the vanilla items the mods name.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42780_ = new Item(new Item.Properties());

    private Items() {
    }
}
