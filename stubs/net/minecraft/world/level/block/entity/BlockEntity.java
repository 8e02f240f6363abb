// Minecraft stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockState state;
    protected Level f_58857_;
    protected final BlockPos f_58858_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.state = state;
    }

    public BlockEntityType<?> getType() { return type; }
    public void setLevel(Level level) { this.f_58857_ = level; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return state; }
    public Level m_58904_() { return f_58857_; }
    /**
     * Does nothing here; Minecraft marks the chunk unsaved and updates comparators.
     */
    public void m_6596_() { }

    public void m_142466_(CompoundTag tag) { }
    protected void m_183515_(CompoundTag tag) { }

    /** What a save writes for this block entity. */
    public final CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> m_58483_() { return null; }
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        if (packet.m_131708_() != null) m_142466_(packet.m_131708_());
    }
}
