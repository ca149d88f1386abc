// Stand-in of Minecraft 1.20.1: draws an entity into a screen (kept by the GuiGraphics).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    private InventoryScreen() {
    }

    public static void m_274545_(GuiGraphics guiGraphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        guiGraphics.drawn.add(entity);
    }
}
