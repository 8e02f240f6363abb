/*
 * Implements an item that, when held in use for CHARGE_TICKS of server time, moves a player to a
 * fixed spot in the DIMENSION_ID level and, when used there, sends them back. m_7203_ stamps the
 * start tick into the player's "syranix" persistent tag. m_6883_ then counts down from that stamp,
 * announces each whole second, rebuilds a small platform and saves the return position before the
 * move. The same per-tick method separately counts a low-health hold on the stack's own tag, which
 * opens a timed active window that isActive reads.
 */
package com.syranix.syranix.item;

import com.syranix.syranix.registration.ModBlocks;
import com.syranix.syranix.registration.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;

public class DimensionTeleporterItem extends Item {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final String ACTIVE_PREDICATE_KEY = "teleporter_active";

    /**
     * Stack-tag keys: the count of consecutive qualifying calls, and the game time at which the
     * active window ends.
     */
    private static final String RARE_HOLD_TICKS_KEY = "rare_hold_ticks";
    private static final String ACTIVE_UNTIL_TICK_KEY = "active_until_tick";

    private static final String DIMENSION_ID = "syranix:infinite";
    private static final String DIMENSION_NAME = "Infinite Frontier";
    /**
     * 100 ticks of server time, announced as a 5-second countdown.
     */
    private static final int CHARGE_TICKS = 100;
    /**
     * 600 consecutive qualifying calls of m_6883_, counted once per call.
     */
    private static final int RARE_TRIGGER_TICKS = 20 * 30;
    private static final float RARE_TRIGGER_MAX_HEALTH = 2.0f;
    /**
     * The active window lasts 88 ticks of game time once triggered.
     */
    private static final int ACTIVATION_ANIMATION_TICKS = 22 * 4;
    /**
     * The platform spans TARGET_X and TARGET_Z plus or minus 2, a 5 by 5 square.
     */
    private static final int PLATFORM_RADIUS = 2;
    private static final int TARGET_X = 0;
    private static final int TARGET_Y = 80;
    private static final int TARGET_Z = 0;

    public DimensionTeleporterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When f_46443_ is set, the stack is returned without recording anything, so the
        // bookkeeping happens only in the server-side call.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19098_(stack);
        }

        player.m_6672_(hand);
        MinecraftServer srv = player.m_20194_();
        if (srv != null) {
            CompoundTag pdata = player.getPersistentData();
            // Reuses the existing "syranix" compound so that a saved return position and the other
            // keys stored there survive.
            CompoundTag modTag = pdata.m_128441_("syranix") ? pdata.m_128469_("syranix") : new CompoundTag();
            modTag.m_128356_("tele_start_tick", srv.m_129921_());
            pdata.m_128365_("syranix", modTag);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.f_46443_) {
            return;
        }

        if (entity instanceof ServerPlayer player) {
            CompoundTag stackTag = stack.m_41784_();
            long gameTime = level.m_46467_();
            boolean tagChanged = false;

            long activeUntil = stackTag.m_128454_(ACTIVE_UNTIL_TICK_KEY);
            // Clears an expired window so that isActive and the trigger check below treat the
            // stack as inactive; a value of zero means no window is set.
            if (activeUntil > 0L && gameTime >= activeUntil) {
                stackTag.m_128473_(ACTIVE_UNTIL_TICK_KEY);
                tagChanged = true;
            }

            // Uses an identity comparison, so only this exact stack in either hand counts, not an
            // equal copy elsewhere in the inventory.
            boolean heldInHand = player.m_21205_() == stack || player.m_21206_() == stack;
            // Counts only while health is at most 2.0 and no window is running. Any failed
            // condition falls to the else branch and drops the count, so the 600 calls must be
            // consecutive.
            if (heldInHand && player.m_21223_() <= RARE_TRIGGER_MAX_HEALTH && !stackTag.m_128441_(ACTIVE_UNTIL_TICK_KEY)) {
                int rareHoldTicks = stackTag.m_128451_(RARE_HOLD_TICKS_KEY) + 1;
                // On the 600th qualifying call the count is removed and the window is set to end
                // at gameTime + 88.
                if (rareHoldTicks >= RARE_TRIGGER_TICKS) {
                    stackTag.m_128473_(RARE_HOLD_TICKS_KEY);
                    stackTag.m_128356_(ACTIVE_UNTIL_TICK_KEY, gameTime + ACTIVATION_ANIMATION_TICKS);
                    level.m_5594_(null, player.m_20183_(), ModSounds.TELEPORTER_TURNON.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    player.m_5661_(Component.m_237113_("The teleporter flickers awake."), true);
                } else {
                    stackTag.m_128405_(RARE_HOLD_TICKS_KEY, rareHoldTicks);
                }
                tagChanged = true;
            } else if (stackTag.m_128441_(RARE_HOLD_TICKS_KEY)) {
                stackTag.m_128473_(RARE_HOLD_TICKS_KEY);
                tagChanged = true;
            }

            // Writes the tag back only when a key was added or removed.
            if (tagChanged) {
                stack.m_41751_(stackTag);
            }

            // Everything below requires the player to be using this item type; otherwise neither
            // the return path nor the countdown runs.
            if (!player.m_6117_()) return;
            ItemStack using = player.m_21211_();
            if (using == null || using.m_41720_() != this) return;

            MinecraftServer srv = player.m_20194_();
            if (srv == null) return;

            CompoundTag pdata = player.getPersistentData();

            CompoundTag modTag = pdata.m_128441_("syranix") ? pdata.m_128469_("syranix") : new CompoundTag();

            String currentDim = level.m_46472_().m_135782_().toString();
            // If we are in the target dimension and have a saved return, perform return teleport
            if (currentDim.equals(DIMENSION_ID) && modTag.m_128441_("return_dim")) {
                String returnDim = modTag.m_128461_("return_dim");
                LOGGER.info("Teleporter return attempt: currentDim={}, returnDim={}, nbt={}", currentDim, returnDim, modTag);
                double rx = modTag.m_128459_("return_x");
                double ry = modTag.m_128459_("return_y");
                double rz = modTag.m_128459_("return_z");

                // If the saved id does not resolve to a level, the player stays put, but the saved
                // keys are still cleared below.
                ServerLevel returnLevel = getTargetLevel(srv, returnDim);
                if (returnLevel != null) {
                    player.m_8999_(returnLevel, rx, ry, rz, player.m_146908_(), player.m_146909_());
                    player.m_5661_(Component.m_237113_("Returned to saved location."), true);
                    returnLevel.m_8767_(ParticleTypes.f_123760_, rx, ry, rz, 100, 0.5, 0.5, 0.5, 0.05);
                    returnLevel.m_5594_(null, BlockPos.m_274561_(rx, ry, rz), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
                } else {
                    player.m_5661_(Component.m_237113_("Return destination is unavailable."), true);
                }

                // Clean up the return info and stop the teleporter
                modTag.m_128473_("return_dim");
                modTag.m_128473_("return_x");
                modTag.m_128473_("return_y");
                modTag.m_128473_("return_z");
                // Dropping the countdown keys means the next use starts fresh from the stamp
                // written by m_7203_.
                if (modTag.m_128441_("tele_last_second")) modTag.m_128473_("tele_last_second");
                if (modTag.m_128441_("tele_start_tick")) modTag.m_128473_("tele_start_tick");
                pdata.m_128365_("syranix", modTag);
                player.m_5810_();
                return;
            }

            // Normal charging flow to go to Infinite Frontier
            long start = modTag.m_128441_("tele_start_tick") ? modTag.m_128454_("tele_start_tick") : -1L;
            // Falls back to the current tick when no stamp exists, so elapsed starts at 0.
            if (start < 0L) {
                start = srv.m_129921_();
                modTag.m_128356_("tele_start_tick", start);
                pdata.m_128365_("syranix", modTag);
            }

            int elapsed = (int) (srv.m_129921_() - start);
            int remaining = Math.max(0, CHARGE_TICKS - elapsed);
            // For example, remaining 100 gives 119/20 = 5, remaining 81 still gives 5, remaining
            // 80 gives 4, and remaining 0 gives 0, which triggers the teleport.
            int secondsLeft = (remaining + 19) / 20; // ceil

            int lastAnnounced = modTag.m_128441_("tele_last_second") ? modTag.m_128451_("tele_last_second") : -1;
            // Storing the last announced second makes the message, particles and sound fire once
            // per whole second instead of on every tick.
            if (secondsLeft != lastAnnounced) {
                if (secondsLeft > 0) {
                    player.m_5661_(Component.m_237113_("Teleport in " + secondsLeft + "..."), true);
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 8, 0.3, 0.5, 0.3, 0.05);
                        serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12288_, SoundSource.PLAYERS, 0.7f, 1.0f);
                    }
                    modTag.m_128405_("tele_last_second", secondsLeft);
                    pdata.m_128365_("syranix", modTag);
                } else {
                    player.m_5661_(Component.m_237113_("Teleporting to " + DIMENSION_NAME), true);
                    // Fires on the first call where secondsLeft reaches 0, that is, at least 100
                    // server ticks after the stamp.
                    performTeleportAndSaveReturn(player, srv, level);
                    if (modTag.m_128441_("tele_last_second")) modTag.m_128473_("tele_last_second");
                    if (modTag.m_128441_("tele_start_tick")) modTag.m_128473_("tele_start_tick");
                    pdata.m_128365_("syranix", modTag);
                    player.m_5810_();
                }
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft) {
        if (entityLiving instanceof ServerPlayer player) {
            int used = this.m_8105_(stack) - timeLeft;
            if (used < CHARGE_TICKS) {
                player.m_5661_(Component.m_237113_("Charge interrupted."), true);
                CompoundTag pdata = player.getPersistentData();
                if (pdata.m_128441_("syranix")) {
                    CompoundTag modTag = pdata.m_128469_("syranix");
                    modTag.m_128473_("tele_last_second");
                    pdata.m_128365_("syranix", modTag);
                }
            }
        }
    }

    /**
     * The platform is rebuilt before the move so the landing spot is solid, and the return
     * position is read from the player before m_8999_ relocates them.
     */
    private void performTeleportAndSaveReturn(ServerPlayer player, MinecraftServer srv, Level srcLevel) {
        ServerLevel targetLevel = getTargetLevel(srv, DIMENSION_ID);

        // When the dimension is unavailable nothing is saved, but the caller still clears the
        // countdown keys.
        if (targetLevel == null) {
            player.m_5661_(Component.m_237113_(DIMENSION_NAME + " is unavailable."), true);
            return;
        }

        if (srcLevel instanceof ServerLevel serverSrc) {
            serverSrc.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 50, 0.5, 1.0, 0.5, 0.2);
            serverSrc.m_5594_(null, player.m_20183_(), SoundEvents.f_12287_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        regenerateSpawnPlatform(targetLevel);

        // Save return coordinates block (in player's persistent data)
        CompoundTag pdata = player.getPersistentData();
        CompoundTag modTag = pdata.m_128441_("syranix") ? pdata.m_128469_("syranix") : new CompoundTag();
        // Stores the source dimension id and the exact coordinates as doubles, under the keys that
        // the return path in m_6883_ reads back.
        modTag.m_128359_("return_dim", srcLevel.m_46472_().m_135782_().toString());
        modTag.m_128347_("return_x", player.m_20185_());
        modTag.m_128347_("return_y", player.m_20186_());
        modTag.m_128347_("return_z", player.m_20189_());
        pdata.m_128365_("syranix", modTag);
        LOGGER.info("Saved teleporter return for player {}: {}", player.m_7755_().getString(), modTag);

        // Lands at the block centre (0.5, 81, 0.5), one block above the support layer at TARGET_Y,
        // keeping the player's current yaw and pitch.
        player.m_8999_(targetLevel, TARGET_X + 0.5D, TARGET_Y + 1.0D, TARGET_Z + 0.5D, player.m_146908_(), player.m_146909_());
        targetLevel.m_8767_(ParticleTypes.f_123760_, TARGET_X + 0.5D, TARGET_Y + 1.0D, TARGET_Z + 0.5D, 100, 0.5, 1.0, 0.5, 0.05);
        targetLevel.m_5594_(null, new BlockPos(TARGET_X, TARGET_Y + 1, TARGET_Z), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    /**
     * Rebuilds the platform on every teleport, overwriting whatever is there. Across the 25
     * columns from -2 to 2 on X and Z it places floor at Y 79, the support block at Y 80, and
     * Blocks.f_50016_ at Y 81 and 82.
     */
    private void regenerateSpawnPlatform(ServerLevel targetLevel) {
        BlockState support = Blocks.f_50080_.m_49966_();
        BlockState floor = ModBlocks.UNBREAKABLE_FLOOR.get().m_49966_();

        for (int dx = -PLATFORM_RADIUS; dx <= PLATFORM_RADIUS; dx++) {
            for (int dz = -PLATFORM_RADIUS; dz <= PLATFORM_RADIUS; dz++) {
                int x = TARGET_X + dx;
                int z = TARGET_Z + dz;

                targetLevel.m_46597_(new BlockPos(x, TARGET_Y - 1, z), floor);
                targetLevel.m_46597_(new BlockPos(x, TARGET_Y, z), support);
                targetLevel.m_46597_(new BlockPos(x, TARGET_Y + 1, z), Blocks.f_50016_.m_49966_());
                targetLevel.m_46597_(new BlockPos(x, TARGET_Y + 2, z), Blocks.f_50016_.m_49966_());
            }
        }

        // Places one more floor block at Y 78, under the centre column only.
        targetLevel.m_46597_(new BlockPos(TARGET_X, TARGET_Y - 2, TARGET_Z), floor);
    }

    /**
     * Returns null when the id does not parse or the server has no level for that key; both
     * callers check for null.
     */
    private ServerLevel getTargetLevel(MinecraftServer server, String dimensionId) {
        ResourceLocation location = ResourceLocation.m_135820_(dimensionId);
        if (location == null) {
            return null;
        }
        return server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, location));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // The long use duration lets the countdown, not the use timer, decide when the teleport
        // fires; m_5551_ subtracts the remaining time from this value.
        return 72000;
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || oldStack.m_41720_() != newStack.m_41720_();
    }

    /**
     * True only while the window set in m_6883_ is open. It is false for a null level, a missing
     * tag or key, or once game time reaches the stored end tick.
     */
    public static boolean isActive(ItemStack stack, Level level) {
        if (level == null) {
            return false;
        }

        CompoundTag tag = stack.m_41783_();
        return tag != null
                && tag.m_128441_(ACTIVE_UNTIL_TICK_KEY)
                && level.m_46467_() < tag.m_128454_(ACTIVE_UNTIL_TICK_KEY);
    }
}
