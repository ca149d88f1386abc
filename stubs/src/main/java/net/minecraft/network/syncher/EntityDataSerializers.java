// Stand-in of Minecraft 1.20.1: the serializers the mods use for synched entity data.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>();
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>();

    private EntityDataSerializers() {
    }
}
