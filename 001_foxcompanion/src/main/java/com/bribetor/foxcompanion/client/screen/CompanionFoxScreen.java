/*
 * Container screen for CompanionFoxMenu that reuses the vanilla horse container texture for its
 * panel and slot area. When the menu holds a fox, it draws that fox in the panel using offsets
 * taken from the mouse position.
 */
package com.bribetor.foxcompanion.client.screen;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;
import com.bribetor.foxcompanion.common.menu.CompanionFoxMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public final class CompanionFoxScreen extends AbstractContainerScreen<CompanionFoxMenu> {
    private static final ResourceLocation CONTAINER_TEXTURE =
            ResourceLocation.parse("minecraft:textures/gui/container/horse.png");

    public CompanionFoxScreen(CompanionFoxMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The blit below uses 176 and 166 as its width and height, and the second blit reuses 166
        // as its source v offset.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        this.f_97731_ = 72;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;

        guiGraphics.m_280163_(CONTAINER_TEXTURE, left, top, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 256, 256);
        // Copies a 90x54 patch from just below the panel area of the texture (v = 166) to offset
        // (79, 17). With left 100 and top 50, the patch lands at (179, 67).
        guiGraphics.m_280163_(CONTAINER_TEXTURE, left + 79, top + 17, 0.0F, this.f_97727_, 90, 54, 256, 256);

        CompanionFoxEntity fox = this.f_97732_.getFox();
        if (fox != null) {
            int scale = 20;
            // The fox is anchored at (left + 51, top + 60), but the two mouse offsets are measured
            // from (left + 51, top + 75). A mouse at exactly that point gives zero for both.
            InventoryScreen.m_274545_(
                    guiGraphics,
                    left + 51,
                    top + 60,
                    scale,
                    (float) (left + 51) - mouseX,
                    (float) (top + 75) - mouseY,
                    fox
            );
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }
}
