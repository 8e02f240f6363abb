/*
 * Defines a block that owns an AltarBlockEntity, runs its server-side tick, and turns a
 * right-click with a BossEggItem into a call to insertEgg. The block entity decides whether the
 * egg is accepted, and the block removes one egg from the player's hand only when it is.
 */
package com.example.examplemod.block;

import com.example.examplemod.blockentity.AltarBlockEntity;
import com.example.examplemod.item.BossEggItem;
import com.example.examplemod.registration.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class AltarBlock extends Block implements EntityBlock {
    public AltarBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AltarBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned only for the altar's own block entity type; for any other type it
        // is null, so nothing ticks.
        return type == ModBlockEntities.ALTAR_BE.get()
                ? (lvl, pos, st, be) -> AltarBlockEntity.tick(lvl, pos, st, (AltarBlockEntity) be)
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the client this returns success without changing any state, and the server-side call
        // does the actual insertion.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        // A non-egg item falls through to PASS, and so does an egg used when the block entity is
        // missing or of another class.
        if (stack.m_41720_() instanceof BossEggItem) {
            var be = level.m_7702_(pos);
            if (be instanceof AltarBlockEntity altar) {
                boolean inserted = altar.insertEgg(stack, player);
                // Creative players keep their egg, and nothing is removed when insertEgg refuses.
                if (inserted && !player.m_7500_()) {
                    stack.m_41774_(1);
                }
                // CONSUME is returned even when the altar refused the egg because it is busy or
                // cooling down, so the interaction ends here either way.
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.PASS;
    }
}
