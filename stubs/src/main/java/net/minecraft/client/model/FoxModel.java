// Stand-in of Minecraft 1.20.1: the fox model, built on the baked fox layer.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.Fox;

public class FoxModel<T extends Fox> extends EntityModel<T> {
    /**
     * Ignores root; Minecraft's FoxModel fetches its named parts and throws when one is missing.
     */
    public FoxModel(ModelPart root) {
    }
}
