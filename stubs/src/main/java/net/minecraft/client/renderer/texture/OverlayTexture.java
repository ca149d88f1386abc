// Stand-in of Minecraft 1.20.1: the packed overlay of an undamaged model.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int f_118083_ = 0;

    private OverlayTexture() {
    }
}
