// Stand-in of Minecraft 1.20.1: draws the item a fox holds in its mouth (its main hand).
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.FoxModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.item.ItemStack;

public class FoxHeldItemLayer extends RenderLayer<Fox, FoxModel<Fox>> {
    private final ItemInHandRenderer itemInHandRenderer;

    public FoxHeldItemLayer(RenderLayerParent<Fox, FoxModel<Fox>> renderer, ItemInHandRenderer itemInHandRenderer) {
        super(renderer);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Fox fox, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack held = fox.m_21120_(InteractionHand.MAIN_HAND);
        if (held.m_41619_()) return;
        poseStack.m_85836_();
        // Draws at the unchanged pose; Minecraft first moves it to the fox's head and mouth,
        // adjusting for babies and sleeping.
        itemInHandRenderer.renderItem(fox, held, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
