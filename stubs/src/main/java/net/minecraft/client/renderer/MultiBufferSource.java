// Stand-in of Minecraft 1.20.1: where render layers draw to (plain: nothing is drawn).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
