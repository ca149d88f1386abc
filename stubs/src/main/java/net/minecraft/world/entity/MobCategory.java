// Stand-in of Minecraft 1.20.1: the spawn category of an entity type.
package net.minecraft.world.entity;

/**
 * Only two of Minecraft's categories.
 */
public enum MobCategory {
    CREATURE,
    MISC
}
