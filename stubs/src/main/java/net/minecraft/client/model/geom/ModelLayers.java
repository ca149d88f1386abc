// Stand-in of Minecraft 1.20.1: the model layer the mods bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation f_171148_ = new ModelLayerLocation(new ResourceLocation("minecraft:fox"), "main");

    private ModelLayers() {
    }
}
