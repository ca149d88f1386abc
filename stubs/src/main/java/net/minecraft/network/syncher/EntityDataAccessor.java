// Stand-in of Minecraft 1.20.1: the key of one synched entity data entry.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
