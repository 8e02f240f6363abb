/*
 * Holds at most one boss egg and counts down from LAUNCH_DELAY on the server. When the count
 * reaches zero it removes the floating display item, spawns the egg's entity above the altar, then
 * starts a cooldown during which insertEgg refuses new eggs. The stored egg, both counters and the
 * display item's UUID are written to and read back from NBT, so a countdown survives a save and
 * reload.
 */
package com.example.examplemod.blockentity;

import com.example.examplemod.item.BossEggItem;
import com.example.examplemod.registration.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AltarBlockEntity extends BlockEntity {
    /**
     * Measured in ticks: 80 ticks is 4 seconds at the normal 20 ticks per second.
     */
    private static final int LAUNCH_DELAY = 80;
    /**
     * Works out to 5 * 1200 / 60 = 6000 / 60 = 100 ticks, which is 5 seconds.
     */
    private static final int COOLDOWN_TICKS = 5 * 1200 / 60;
    private ItemStack storedEgg = ItemStack.f_41583_;
    private int timer = 0;
    private int cooldown = 0;
    /**
     * Remembered so that tick can look the display entity up again and remove it; it is null when
     * no display item is out.
     */
    private UUID visualEggUUID = null;

    public AltarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ALTAR_BE.get(), pos, state);
    }

    /**
     * Refuses, returning false, while an egg is already stored or the cooldown is running.
     * Otherwise it stores a new one-item stack of the same item, without the held stack's tag, and
     * starts the countdown.
     */
    public boolean insertEgg(ItemStack stack, Player player) {
        if (!storedEgg.m_41619_()) return false;
        if (cooldown > 0) return false;
        storedEgg = new ItemStack(stack.m_41720_());
        timer = LAUNCH_DELAY;
        if (this.f_58857_ instanceof ServerLevel server) {
            // floating display copy of the egg that cannot be picked up
            var item = new ItemEntity(server, f_58858_.m_123341_()+0.5, f_58858_.m_123342_()+1.0, f_58858_.m_123343_()+0.5, storedEgg.m_41777_());
            item.m_20242_(true);
            item.m_32010_(Integer.MAX_VALUE);
            server.m_7967_(item);
            // Without this id, tick would have no way to find the floating copy, and it would stay
            // in the world.
            visualEggUUID = item.m_20148_();
        }
        // Marks the block entity dirty so the new egg and timer are saved.
        this.m_6596_();
        return true;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AltarBlockEntity be) {
        if (level.f_46443_) return;
        // The cooldown is decreased before the egg check, so it runs down on every tick whether or
        // not an egg is stored.
        if (be.cooldown > 0) be.cooldown--;
        if (!be.storedEgg.m_41619_()) {
            be.timer--;
            // Trace: an insert sets timer to 80, and on the 80th following tick it reaches 0 and
            // the spawn runs.
            if (be.timer <= 0) {
                // remove visual egg then spawn boss
                if (level instanceof ServerLevel server) {
                    if (be.visualEggUUID != null) {
                        var e = server.m_8791_(be.visualEggUUID);
                        if (e instanceof ItemEntity ie) {
                            ie.m_146870_();
                        }
                        be.visualEggUUID = null;
                    }
                    if (be.storedEgg.m_41720_() instanceof BossEggItem bossEgg) {
                        var type = bossEgg.getEntityType();
                        var ent = type.m_20615_(server);
                        // When no entity is created, nothing spawns, but the egg is still cleared
                        // and the cooldown still starts.
                        if (ent != null) {
                            ent.m_6034_(be.m_58899_().m_123341_()+0.5, be.m_58899_().m_123342_()+1.0, be.m_58899_().m_123343_()+0.5);
                            server.m_7967_(ent);
                        }
                    }
                }
                // Clearing the egg and setting the cooldown happen even if the spawn step was
                // skipped, so the altar cannot get stuck holding an egg.
                be.storedEgg = ItemStack.f_41583_;
                be.cooldown = COOLDOWN_TICKS;
                be.m_6596_();
            }
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The egg and the UUID are read only when their keys exist; when a key is absent, the
        // field keeps its current value, which is empty or null on a fresh block entity.
        if (tag.m_128441_("storedEgg")) {
            storedEgg = ItemStack.m_41712_(tag.m_128469_("storedEgg"));
        }
        timer = tag.m_128451_("timer");
        cooldown = tag.m_128451_("cooldown");
        if (tag.m_128403_("visualEggUUID")) {
            visualEggUUID = tag.m_128342_("visualEggUUID");
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // An empty egg is not written, which matches the presence check used when loading.
        if (!storedEgg.m_41619_()) {
            tag.m_128365_("storedEgg", storedEgg.m_41739_(new CompoundTag()));
        }
        tag.m_128405_("timer", timer);
        tag.m_128405_("cooldown", cooldown);
        if (visualEggUUID != null) {
            tag.m_128362_("visualEggUUID", visualEggUUID);
        }
    }
}
