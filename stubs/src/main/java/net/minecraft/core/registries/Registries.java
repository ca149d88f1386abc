// Stand-in of Minecraft 1.20.1: the vanilla registry the mods register into (creative tabs).
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistry;

public final class Registries {
    public static final ForgeRegistry<CreativeModeTab> f_279569_ = new ForgeRegistry<>("creative_mode_tab");

    private Registries() {
    }
}
