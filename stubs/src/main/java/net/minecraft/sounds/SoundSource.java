// Stand-in of Minecraft 1.20.1: the sound categories the mods play in.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS,
    NEUTRAL
}
