// Stand-in of Minecraft 1.20.1: a hand.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * Minecraft also has OFF_HAND.
     */
    MAIN_HAND
}
