// Stand-in of Minecraft 1.20.1: names the value type of a synched entity data entry.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
}
