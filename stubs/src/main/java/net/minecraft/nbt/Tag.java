// Stand-in of Minecraft 1.20.1: an NBT value and the type ids that name its kinds.
package net.minecraft.nbt;

public interface Tag {
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    int getId();

    Tag copy();
}
