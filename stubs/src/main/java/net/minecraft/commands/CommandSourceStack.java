// Stand-in of Minecraft 1.20.1: who runs a command (an entity, or none for the console), at which
// permission level, and the replies it got.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    public final List<Component> replies = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    /**
     * Ignores broadcastToOps, which in Minecraft also tells online operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        Component reply = message.get();
        replies.add(reply);
        System.out.println("> " + reply.getString());
    }

    public void sendFailure(Component message) {
        failures.add(message);
        System.out.println("! " + message.getString());
    }
}
