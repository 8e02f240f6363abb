// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;

public class ServerChunkCache {
    private final ServerLevel level;

    ServerChunkCache(ServerLevel level) { this.level = level; }

    /**
     * Copies the change straight into the mirror level, whereas Minecraft only queues it for the
     * players watching that chunk.
     */
    public void m_8450_(BlockPos pos) {
        if (level.mirror == null) return;
        BlockState state = level.getBlockState(pos);
        if (level.mirror.getBlockState(pos) != state) level.mirror.m_46597_(pos, state);
        BlockEntity server = level.m_7702_(pos), client = level.mirror.m_7702_(pos);
        if (server != null && client != null && server.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            client.onDataPacket(null, packet);
        }
    }
}
