// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

public class Level {
    public final RandomSource f_46441_ = new RandomSource();
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final WorldBorder border = new WorldBorder();
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public WorldBorder m_6857_() { return border; }
    public MinecraftServer m_7654_() { return null; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Always returns true and rebuilds the block entity even for an unchanged state; Minecraft
     * returns false then and also runs neighbour and shape updates.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockState old = getBlockState(pos);
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.block() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        m_7260_(pos, old, state, 3);
        return true;
    }

    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location() + " at " + pos);
    }

    /** Runs each block entity with the ticker that its block gives for this level. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        // Asks the block for its ticker on every pass, whereas Minecraft binds a ticker once when
        // the block entity joins its chunk.
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.m_58899_());
            if (state.block() instanceof EntityBlock entityBlock) {
                BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType());
                if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
            }
        }
    }
}
