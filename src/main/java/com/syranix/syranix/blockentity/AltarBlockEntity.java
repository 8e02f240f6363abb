/*
 * Holds one spawn egg put in by a player, counts it down on the server while announcing each
 * remaining second, then spawns the egg's entity above the block and starts a recharge cooldown.
 * insertEgg starts the cycle, and the static tick method, run every game tick, decrements the
 * cooldown and the timer. On the client, tick only draws particles while a summon is pending. The
 * egg, timer and cooldown are saved to NBT, and the same tag reaches clients through the update
 * tag and the data packet. This lets client-side checks see the server's state after each
 * syncToClients call.
 */
package com.syranix.syranix.blockentity;

import com.syranix.syranix.config.ModConfigs;
import com.syranix.syranix.registration.ModBlockEntities;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AltarBlockEntity extends BlockEntity {

    /**
     * At 20 ticks per second, 100 ticks is a five-second countdown and COOLDOWN_TICKS is twenty
     * seconds.
     */
    private static final int LAUNCH_DELAY = 100;
    private static final int COOLDOWN_TICKS = 400;
    private static final double LOCAL_ANNOUNCEMENT_RANGE = 32.0;

    private ItemStack storedEgg = ItemStack.f_41583_;
    private int timer = 0;
    private int cooldown = 0;
    /**
     * Holds the last second announced; -1 never equals a real countdown value, so the first tick
     * after a reset always announces.
     */
    private int lastCountdownSecond = -1;
    /**
     * Never saved or synced by this class; it only holds whatever value is set on this instance.
     */
    private float clientPreviewProgress = 0.0f;

    public AltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ALTAR_BE.get(), pos, state);
    }

    /**
     * Returns false while an egg is already held or while cooling down; only the cooldown case
     * sends the player a message, and a null player is allowed.
     */
    public boolean insertEgg(ItemStack stack, Player player) {
        if (!this.storedEgg.m_41619_()) return false;

        if (this.cooldown > 0) {
            if (player != null) {
                player.m_5661_(Component.m_237113_("The altar is recharging."), true);
            }
            return false;
        }

        this.storedEgg = stack.m_41777_();
        this.timer = LAUNCH_DELAY;
        this.lastCountdownSecond = -1;

        // On a client level, insertion only marks the block entity changed, with no announcement
        // or sync.
        if (this.f_58857_ instanceof ServerLevel server) {
            announce(server, this.f_58858_, Component.m_237113_("The altar hums to life."));
            syncToClients();
        }

        this.m_6596_();
        return true;
    }

    public ItemStack getStoredEgg() {
        return storedEgg;
    }

    /**
     * Also true on a client with a synced egg: clients never decrement the timer, so it stays true
     * until the post-summon sync clears the egg.
     */
    public boolean hasActiveSummonPreview() {
        return !this.storedEgg.m_41619_() && this.timer > 0;
    }

    public boolean isReadyForPreview() {
        return this.storedEgg.m_41619_() && this.cooldown <= 0;
    }

    public float getClientPreviewProgress() {
        return this.clientPreviewProgress;
    }

    public void setClientPreviewProgress(float clientPreviewProgress) {
        this.clientPreviewProgress = clientPreviewProgress;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AltarBlockEntity be) {
        if (level.f_46443_) {
            if (be.hasActiveSummonPreview()) {
                double x = pos.m_123341_() + 0.5;
                double y = pos.m_123342_() + 1.2;
                double z = pos.m_123343_() + 0.5;

                // Spawns three particles per tick, each offset up to 0.15 horizontally and up to
                // 0.2 upward, drifting up at 0.02.
                for (int i = 0; i < 3; i++) {
                    double dx = (level.f_46441_.m_188500_() - 0.5) * 0.3;
                    double dz = (level.f_46441_.m_188500_() - 0.5) * 0.3;
                    double dy = level.f_46441_.m_188500_() * 0.2;
                    ((ClientLevel) level).m_7106_(ParticleTypes.f_123810_, x + dx, y + dy, z + dz, 0.0, 0.02, 0.0);
                }
            }
            return;
        }

        // The cooldown runs down even with no egg held; insertEgg rejects eggs until it reaches
        // zero.
        if (be.cooldown > 0) be.cooldown--;

        if (!be.storedEgg.m_41619_()) {
            // Ceiling division by 20: a timer of 100 gives 119/20 = 5, 81 still gives 5, and 80
            // gives 4. Each of 5, 4, 3, 2, 1 is therefore announced once, when the value changes.
            int secondsLeft = (be.timer + 19) / 20;
            if (secondsLeft > 0 && secondsLeft != be.lastCountdownSecond && level instanceof ServerLevel server) {
                be.lastCountdownSecond = secondsLeft;
                announce(server, pos, Component.m_237113_("Altar summon in " + secondsLeft + "..."));
            }

            // The decrement comes before the check, so a timer of 100 summons on the 100th server
            // tick after insertion.
            be.timer--;
            if (be.timer <= 0) {
                if (level instanceof ServerLevel serverLevel) {
                    EntityType<?> type = null;
                    if (be.storedEgg.m_41720_() instanceof SpawnEggItem spawnEgg) {
                        // The egg's own tag is passed to the item's type lookup, so the spawned
                        // type comes from that call rather than from the item alone.
                        type = spawnEgg.m_43228_(be.storedEgg.m_41783_());
                    }
                    if (type != null) {
                        Entity ent = type.m_20615_(serverLevel);
                        // If the type is null or the entity cannot be created, nothing spawns, but
                        // the reset below still consumes the egg and starts the cooldown.
                        if (ent != null) {
                            ent.m_6034_(be.m_58899_().m_123341_() + 0.5, be.m_58899_().m_123342_() + 1.0, be.m_58899_().m_123343_() + 0.5);
                            serverLevel.m_7967_(ent);
                            announce(serverLevel, pos, Component.m_237113_("The altar has summoned " + ent.m_7755_().getString() + "."));
                        }
                    }
                }

                // This reset runs whenever the timer ends, whether or not anything spawned.
                be.storedEgg = ItemStack.f_41583_;
                be.cooldown = COOLDOWN_TICKS;
                be.lastCountdownSecond = -1;
                be.m_6596_();
                be.syncToClients();
            }
        }
    }

    private static void announce(ServerLevel level, BlockPos altarPos, Component message) {
        // With the option on, the message goes to every player on the server in chat. Otherwise it
        // goes to the action bar of players in this level who pass the distance check against
        // LOCAL_ANNOUNCEMENT_RANGE.
        if (ModConfigs.SERVER.altarCountdownUsesChat.get()) {
            level.m_7654_().m_6846_().m_240416_(message, false);
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20183_().m_123314_(altarPos, LOCAL_ANNOUNCEMENT_RANGE)) {
                player.m_5661_(message, true);
            }
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("storedEgg")) {
            this.storedEgg = ItemStack.m_41712_(tag.m_128469_("storedEgg"));
        } else {
            // An empty egg is not written, so a missing key means the altar is empty
            this.storedEgg = ItemStack.f_41583_;
        }
        // A missing timer or cooldown key reads as 0. lastCountdownSecond is not stored, so a
        // fresh instance announces the current second again.
        this.timer = tag.m_128451_("timer");
        this.cooldown = tag.m_128451_("cooldown");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // An empty egg is left out, which load treats as an empty altar.
        if (!this.storedEgg.m_41619_()) {
            tag.m_128365_("storedEgg", this.storedEgg.m_41739_(new CompoundTag()));
        }
        tag.m_128405_("timer", this.timer);
        tag.m_128405_("cooldown", this.cooldown);
    }

    @Override
    public CompoundTag m_5995_() {
        // Reuses the save data so clients receive the egg, timer and cooldown that the preview
        // checks read.
        CompoundTag tag = super.m_5995_();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Both the chunk update tag and the data packet go through the same load as disk data.
        this.m_142466_(tag);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        if (pkt.m_131708_() != null) {
            this.m_142466_(pkt.m_131708_());
        }
    }

    private void syncToClients() {
        // Does nothing before the level is set or on a client. Flag 3 sends the block update, and
        // marking the position in the chunk source queues the data packet.
        if (this.f_58857_ == null || this.f_58857_.f_46443_) return;
        this.m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        if (this.f_58857_ instanceof ServerLevel serverLevel) {
            serverLevel.m_7726_().m_8450_(this.f_58858_);
        }
    }
}
