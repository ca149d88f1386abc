// Stand-in of Minecraft 1.20.1: whether advanced tooltips are shown.
package net.minecraft.world.item;

public enum TooltipFlag {
    /**
     * Minecraft also has an ADVANCED flag; this stub has only NORMAL.
     */
    NORMAL
}
