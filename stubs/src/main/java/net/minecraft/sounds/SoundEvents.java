// Stand-in of Minecraft 1.20.1: the sounds the mods play (the note block ones are holders, read with get()).
package net.minecraft.sounds;

import java.util.function.Supplier;

public final class SoundEvents {
    public static final Supplier<SoundEvent> f_12209_ = () -> new SoundEvent("minecraft:block.note_block.bass");
    public static final Supplier<SoundEvent> f_12211_ = () -> new SoundEvent("minecraft:block.note_block.chime");
    public static final SoundEvent f_11671_ = new SoundEvent("minecraft:block.anvil.use");
    public static final SoundEvent f_12346_ = new SoundEvent("minecraft:item.shield.block");

    private SoundEvents() {
    }
}
