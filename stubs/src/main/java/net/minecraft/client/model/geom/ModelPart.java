// Stand-in of Minecraft 1.20.1: a model part and its named children (plain: no cubes, no pose).
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;

public class ModelPart {
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * Applies nothing here; Minecraft applies the part's offset and rotation.
     */
    public void m_104299_(PoseStack poseStack) {
    }
}
