/*
 * Makes a usable item that, on the server, enlarges the level's world border by an amount fixed by
 * the orb's tier, optionally only for operators. A successful use consumes one from the stack
 * unless the player passes the m_7500_ check. On the client it does nothing but return the result.
 */
package com.syranix.syranix.item;

import com.syranix.syranix.config.ModConfigs;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.border.WorldBorder;

public class BarrierOrbItem extends Item {

    private final int tier;

    public BarrierOrbItem(int tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public int getTier() { return tier; }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            try {
                ServerLevel lvl = (ServerLevel) level;
                // When the option is on, players not found by the operator lookup get a message
                // and a fail result; if the server is null, the check is skipped.
                if (ModConfigs.SERVER.orbsRequireOp.get()) {
                    MinecraftServer srv = lvl.m_7654_();
                    if (srv != null) {
                        var profile = sp.m_36316_();
                        if (!srv.m_6846_().m_11303_(profile)) {
                            sp.m_5661_(Component.m_237113_("You must be OP to use Barrier Orbs."), true);
                            return InteractionResultHolder.m_19100_(stack);
                        }
                    }
                }
                WorldBorder border = lvl.m_6857_();
                double current = border.m_61959_();
                // Tier 2 on a value of 100 sets 110. Tiers outside 1 to 6 add 0 but still report
                // "0 blocks" and consume an orb.
                double increase = switch (tier) {
                    case 1 -> 5.0;
                    case 2 -> 10.0;
                    case 3 -> 15.0;
                    case 4 -> 20.0;
                    case 5 -> 50.0;
                    case 6 -> 50000.0;
                    default -> 0.0;
                };
                border.m_61917_(current + increase);
                player.m_5661_(Component.m_237113_("World border expanded by " + (int) increase + " blocks."), true);
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
            } catch (Exception e) {
                player.m_5661_(Component.m_237113_("Failed to expand border: " + e.getMessage()), true);
            }
        }

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
