// Stand-in of Minecraft 1.20.1: draws an item held by an entity (kept for reading).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    public final List<ItemStack> rendered = new ArrayList<>();

    public void renderItem(LivingEntity entity, ItemStack stack, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        rendered.add(stack);
    }
}
