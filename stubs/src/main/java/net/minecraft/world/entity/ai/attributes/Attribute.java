// Stand-in of Minecraft 1.20.1: an attribute and the value it has when an entity type gives none.
package net.minecraft.world.entity.ai.attributes;

/**
 * No value range, unlike Minecraft's ranged attributes.
 */
public record Attribute(String name, double defaultValue) {
}
