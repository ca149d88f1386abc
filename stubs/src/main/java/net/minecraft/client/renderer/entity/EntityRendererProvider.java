// Stand-in of Minecraft 1.20.1: builds an entity renderer from the client's render context.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
        private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();

        /** Bakes a layer: the fox layer has the fox's parts, other layers none. */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            // Any other layer gives an empty part, whereas Minecraft bakes that layer's real parts
            // or throws for an unknown layer.
            if (!layer.equals(ModelLayers.f_171148_)) return new ModelPart(Map.of());
            Map<String, ModelPart> parts = new HashMap<>();
            for (String name : new String[] {"head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"}) {
                parts.put(name, new ModelPart(Map.of()));
            }
            return new ModelPart(parts);
        }

        public ItemInHandRenderer m_234598_() {
            return itemInHandRenderer;
        }

        public BlockRenderDispatcher m_234597_() {
            return blockRenderDispatcher;
        }
    }
}
