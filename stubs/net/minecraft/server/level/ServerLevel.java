// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final List<ServerPlayer> players = new ArrayList<>();
    public final ClientLevel mirror;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ClientLevel mirror) {
        super(dimension, false);
        this.server = server;
        this.mirror = mirror;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }
    public List<ServerPlayer> m_6907_() { return players; }
    public ServerChunkCache m_7726_() { return chunkSource; }

    @Override
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { chunkSource.m_8450_(pos); }

    /**
     * Prints the particles instead of sending them and returns the requested count, whereas
     * Minecraft returns how many players it sent them to.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + particle.id() + " x" + count + " at " + x + " " + y + " " + z);
        return count;
    }

    public Entity m_8791_(UUID id) {
        for (Entity entity : entities) if (entity.m_20148_().equals(id)) return entity;
        for (ServerPlayer player : players) if (player.m_20148_().equals(id)) return player;
        return null;
    }
}
