/*
 * Renders CompanionFoxEntity with a CompanionFoxModel built from the vanilla fox model layer, then
 * adds a held-item layer and a chest layer. It picks one of four vanilla fox textures from the
 * fox's type and the value of m_5803_().
 */
package com.bribetor.foxcompanion.client.renderer;

import com.bribetor.foxcompanion.client.model.CompanionFoxModel;
import com.bribetor.foxcompanion.client.renderer.layer.CompanionFoxChestLayer;
import com.bribetor.foxcompanion.client.renderer.layer.CompanionFoxHeldItemLayer;
import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Fox;

public final class CompanionFoxRenderer extends MobRenderer<CompanionFoxEntity, CompanionFoxModel> {
    private static final ResourceLocation RED_FOX = ResourceLocation.parse("minecraft:textures/entity/fox/fox.png");
    private static final ResourceLocation RED_FOX_SLEEP = ResourceLocation.parse("minecraft:textures/entity/fox/fox_sleep.png");
    private static final ResourceLocation SNOW_FOX = ResourceLocation.parse("minecraft:textures/entity/fox/snow_fox.png");
    private static final ResourceLocation SNOW_FOX_SLEEP = ResourceLocation.parse("minecraft:textures/entity/fox/snow_fox_sleep.png");

    public CompanionFoxRenderer(EntityRendererProvider.Context context) {
        // Both layers get this renderer as their parent, so the chest layer's m_117386_() returns
        // the CompanionFoxModel built on this line.
        super(context, new CompanionFoxModel(context.m_174023_(ModelLayers.f_171148_)), 0.4F);
        this.m_115326_(new CompanionFoxHeldItemLayer(this, context.m_234598_()));
        this.m_115326_(new CompanionFoxChestLayer(this, context.m_234597_()));
    }

    @Override
    public ResourceLocation m_5478_(CompanionFoxEntity entity) {
        // Type SNOW selects the snow pair and every other type selects the red pair. Within each
        // pair, the _sleep texture is used when m_5803_() is true; for example, a sleeping snow
        // fox gets snow_fox_sleep.png.
        boolean sleeping = entity.m_5803_();
        if (entity.m_28554_() == Fox.Type.SNOW) {
            return sleeping ? SNOW_FOX_SLEEP : SNOW_FOX;
        }
        return sleeping ? RED_FOX_SLEEP : RED_FOX;
    }
}
