// Stand-in of Minecraft 1.20.1: one attribute's base value on one entity.
package net.minecraft.world.entity.ai.attributes;

/**
 * No modifiers here, unlike Minecraft.
 */
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double m_22115_() {
        return baseValue;
    }

    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }
}
