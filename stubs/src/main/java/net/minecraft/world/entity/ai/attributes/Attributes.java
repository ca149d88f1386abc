// Stand-in of Minecraft 1.20.1: the attributes the entities use.
package net.minecraft.world.entity.ai.attributes;

/**
 * Only three of Minecraft's attributes are defined.
 */
public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
    public static final Attribute MOVEMENT_SPEED = new Attribute("generic.movement_speed", 0.7D);
    public static final Attribute ATTACK_DAMAGE = new Attribute("generic.attack_damage", 2.0D);

    private Attributes() {
    }
}
