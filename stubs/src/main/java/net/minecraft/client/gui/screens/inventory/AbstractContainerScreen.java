// Stand-in of Minecraft 1.20.1: the screen of a menu; rendering draws the background and then the screen's own part.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97731_ = f_97727_ - 94;
    protected int f_97735_;
    protected int f_97736_;
    protected final T f_97732_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.f_97732_ = menu;
    }

    /** Opens the screen in a window of the given size, centring the image. */
    public void init(int width, int height) {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Calls only m_7286_; Minecraft's render also draws widgets, slots and labels.
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
    }

    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.drawn.add("background");
    }

    protected void m_280072_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
