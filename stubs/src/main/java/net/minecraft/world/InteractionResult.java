// Stand-in of Minecraft 1.20.1: how an interaction ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    /**
     * Minecraft also has CONSUME_PARTIAL, which consumesAction counts as well.
     */
    CONSUME,
    PASS,
    FAIL;

    public boolean consumesAction() {
        return this == SUCCESS || this == CONSUME;
    }

    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
