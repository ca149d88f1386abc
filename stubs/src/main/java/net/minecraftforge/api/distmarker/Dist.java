// Stand-in of Forge 47: the physical side a class may be loaded on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
