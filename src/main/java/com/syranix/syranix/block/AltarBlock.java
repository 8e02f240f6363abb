package com.syranix.syranix.block;

import com.syranix.syranix.blockentity.AltarBlockEntity;
import com.syranix.syranix.registration.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Block whose block entity holds the inserted spawn egg; all timing lives in AltarBlockEntity.
 */
public class AltarBlock extends Block implements EntityBlock {
    public AltarBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AltarBlockEntity(pos, state);
    }

    /**
     * Ticks on both sides: the server counts down, the client draws the preview particles.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return type == ModBlockEntities.ALTAR_BE.get()
                ? (lvl, pos, st, be) -> AltarBlockEntity.tick(lvl, pos, st, (AltarBlockEntity) be)
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        if (stack.m_41720_() instanceof SpawnEggItem) {
            var be = level.m_7702_(pos);
            if (be instanceof AltarBlockEntity altar) {
                boolean inserted = altar.insertEgg(stack, player);
                // One egg leaves the hand only when the altar took it, and none in creative.
                if (inserted && !player.m_7500_()) {
                    stack.m_41774_(1);
                }
                // A refused egg stays in hand, but the click is still used up.
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.PASS;
    }
}
