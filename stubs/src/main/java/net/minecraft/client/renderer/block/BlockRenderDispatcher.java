// Stand-in of Minecraft 1.20.1: draws single blocks (kept for reading).
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public final List<BlockState> rendered = new ArrayList<>();

    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Only records the state and draws nothing, unlike Minecraft.
        rendered.add(state);
    }
}
