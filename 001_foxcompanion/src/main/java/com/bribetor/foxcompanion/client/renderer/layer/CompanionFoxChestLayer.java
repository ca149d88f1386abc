/*
 * Draws two copies of a block as side chests fixed to the model's body part. The layer returns at
 * once whenever CompanionFoxEntity.hasChest() is false.
 */
package com.bribetor.foxcompanion.client.renderer.layer;

import com.bribetor.foxcompanion.client.model.CompanionFoxModel;
import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.Blocks;

public final class CompanionFoxChestLayer extends RenderLayer<CompanionFoxEntity, CompanionFoxModel> {
    private final BlockRenderDispatcher blockRenderer;

    public CompanionFoxChestLayer(RenderLayerParent<CompanionFoxEntity, CompanionFoxModel> renderer, BlockRenderDispatcher blockRenderer) {
        super(renderer);
        this.blockRenderer = blockRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        CompanionFoxEntity fox, float limbSwing, float limbSwingAmount, float partialTick,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        if (!fox.hasChest()) {
            return;
        }

        // This m_85836_ is matched by the m_85849_ at the end, and each renderChest call has its
        // own matched pair. As a result, the first chest's offset and rotation do not carry over
        // into the second.
        poseStack.m_85836_();
        this.m_117386_().getBodyPart().m_104299_(poseStack);
        // Chests are drawn smaller when m_6162_() is true: 0.16 of a block instead of 0.21.
        float scale = fox.m_6162_() ? 0.16F : 0.21F;

        // The two calls mirror each other: x is +0.31 with yaw -90 and -0.31 with yaw +90, so the
        // pair is symmetric about the body's centre line.
        renderChest(poseStack, buffer, packedLight, 0.31F, 0.26F, 0.30F, -90.0F, scale);
        renderChest(poseStack, buffer, packedLight, -0.31F, 0.26F, 0.30F, 90.0F, scale);

        poseStack.m_85849_();
    }

    private void renderChest(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                             float x, float y, float z, float yRot, float scale) {
        poseStack.m_85836_();
        poseStack.m_252880_(x, y, z);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRot));
        poseStack.m_85841_(scale, scale, scale);
        // A block model spans 0 to 1 on each axis, so shifting by -0.5 after scaling centres it on
        // (x, y, z). At scale 0.21, that shift is 0.105 in body space.
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
        this.blockRenderer.m_110912_(Blocks.f_50087_.m_49966_(), poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }
}
