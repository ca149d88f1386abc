// Stand-in of Minecraft 1.20.1: a server level; each tick first runs the tasks queued on its server.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public <T extends SimpleParticleType> int m_8767_(T type, double x, double y, double z, int count,
                                                      double dx, double dy, double dz, double speed) {
        // One entry per call whatever count is; Minecraft returns players reached, not count.
        particles.add(new ParticleSent(type, x, y, z));
        return count;
    }

    @Override
    public void tick() {
        server.runTasks();
        super.tick();
    }
}
