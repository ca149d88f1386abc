// Stand-in of Minecraft 1.20.1: a level holding its entities, on flat solid ground below y=64 (other blocks
// only where placed); the particles, sounds and entity events it was asked for are kept for reading.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final int GROUND_HEIGHT = 64;
    public final List<ParticleSent> particles = new ArrayList<>();
    public final List<SoundPlayed> sounds = new ArrayList<>();
    public final List<EntityEventSent> entityEvents = new ArrayList<>();
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> placedBlocks = new HashMap<>();
    private long gameTime;

    public record ParticleSent(SimpleParticleType type, double x, double y, double z) {
    }

    public record SoundPlayed(SoundEvent sound) {
    }

    public record EntityEventSent(byte event) {
    }

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    public long m_46467_() {
        return gameTime;
    }

    public List<Entity> getEntities() {
        return entities.stream().filter(entity -> !entity.isRemoved()).toList();
    }

    public List<Player> players() {
        return m_6443_(Player.class, null, player -> true);
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        return getEntities().stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    public Player m_46003_(UUID uuid) {
        return players().stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /** The entities of a class whose boxes meet the given box (any box when null) and that match the filter. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        // Unlike Minecraft, which needs a box, a null box here matches every entity.
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (type.isInstance(entity) && (box == null || box.intersects(entity.m_20191_())) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void m_7605_(Entity entity, byte event) {
        // Keeps only the event byte; Minecraft's server level sends it to clients tracking the
        // entity.
        entityEvents.add(new EntityEventSent(event));
    }

    public void m_7106_(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        // Keeps the type and position only; velocity is ignored and no particle appears.
        particles.add(new ParticleSent(type, x, y, z));
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Keeps only the sound; position, source, volume and pitch are ignored.
        sounds.add(new SoundPlayed(sound));
    }

    public void setBlock(BlockPos pos, BlockState state) {
        placedBlocks.put(pos, state);
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState placed = placedBlocks.get(pos);
        if (placed != null) return placed;
        return (pos.y() < GROUND_HEIGHT ? Blocks.STONE : Blocks.AIR).m_49966_();
    }

    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    public boolean m_45756_(Entity entity, AABB box) {
        // Tests whole cells for motion-blocking blocks only, while Minecraft also checks block
        // shapes, solid entities and the world border.
        for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++) {
            for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++) {
                for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++) {
                    if (m_8055_(new BlockPos(x, y, z)).blocksMotion()) return false;
                }
            }
        }
        return true;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : getEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }
}
