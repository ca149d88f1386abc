/*
 * Adapts the vanilla FoxHeldItemLayer to the companion renderer. The constructor wraps it around
 * the same parent and item renderer, and each render call is forwarded to it.
 */
package com.bribetor.foxcompanion.client.renderer.layer;

import com.bribetor.foxcompanion.client.model.CompanionFoxModel;
import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.FoxHeldItemLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

public final class CompanionFoxHeldItemLayer extends RenderLayer<CompanionFoxEntity, CompanionFoxModel> {
    private final FoxHeldItemLayer delegate;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public CompanionFoxHeldItemLayer(RenderLayerParent<CompanionFoxEntity, CompanionFoxModel> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        // The vanilla layer is typed for plain foxes; the companion renderer is compatible at runtime.
        this.delegate = new FoxHeldItemLayer((RenderLayerParent) renderer, itemInHandRenderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        CompanionFoxEntity fox, float limbSwing, float limbSwingAmount, float partialTick,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Every argument is passed through unchanged, so held-item placement follows the vanilla
        // layer exactly. This class draws nothing of its own.
        this.delegate.m_6494_(poseStack, buffer, packedLight, fox, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }
}
