// Stand-in of Forge 47's event bus: listener order, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST,
    /**
     * Forge also has HIGH, LOW and LOWEST.
     */
    NORMAL
}
