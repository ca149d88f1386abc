// Stand-in of Minecraft 1.20.1: the particle types the mods send.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Plain records equal by name; Minecraft's types are registry entries compared by identity.
     */
    public static final SimpleParticleType f_123750_ = new SimpleParticleType("heart");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123792_ = new SimpleParticleType("angry_villager");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123798_ = new SimpleParticleType("damage_indicator");
    public static final SimpleParticleType f_123767_ = new SimpleParticleType("totem_of_undying");

    private ParticleTypes() {
    }
}
