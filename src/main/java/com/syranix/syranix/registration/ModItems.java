/*
 * Registers the mod's block items for the altar and the unbreakable floor, six barrier orbs that
 * differ only in the tier passed to BarrierOrbItem, and the dimension teleporter. The suppliers
 * run during registration, so the block items read ModBlocks entries that must already be
 * registered, which requires ModBlocks.BLOCKS to be registered as well.
 */
package com.syranix.syranix.registration;

import com.syranix.syranix.SyraNix;
import com.syranix.syranix.item.BarrierOrbItem;
import com.syranix.syranix.item.DimensionTeleporterItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, SyraNix.MODID);

    /**
     * Each block item uses its block's id, altar or unbreakable_floor, so a block and its item
     * share one name.
     */
    public static final RegistryObject<Item> ALTAR_ITEM = ITEMS.register("altar",
            () -> new BlockItem(ModBlocks.ALTAR.get(), new Item.Properties()));
    public static final RegistryObject<Item> UNBREAKABLE_FLOOR_ITEM = ITEMS.register("unbreakable_floor",
            () -> new BlockItem(ModBlocks.UNBREAKABLE_FLOOR.get(), new Item.Properties()));

    /**
     * BarrierOrbItem turns each tier into the width that the orb adds to the world border.
     */
    public static final RegistryObject<Item> BARRIER_ORB_TIER_1 = ITEMS.register("barrier_orb_tier_1",
            () -> new BarrierOrbItem(1, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_2 = ITEMS.register("barrier_orb_tier_2",
            () -> new BarrierOrbItem(2, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_3 = ITEMS.register("barrier_orb_tier_3",
            () -> new BarrierOrbItem(3, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_4 = ITEMS.register("barrier_orb_tier_4",
            () -> new BarrierOrbItem(4, new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_5 = ITEMS.register("barrier_orb_tier_5",
            () -> new BarrierOrbItem(5, new Item.Properties().m_41487_(16)));
    /**
     * The Z orb passes tier 6; the tests expect it to add 50000 blocks, against 5, 10, 15, 20 and
     * 50 for tiers 1 to 5.
     */
    public static final RegistryObject<Item> BARRIER_ORB_Z = ITEMS.register("barrier_orb_z",
            () -> new BarrierOrbItem(6, new Item.Properties().m_41487_(16)));

    /**
     * A stack size of 1 keeps each teleporter in its own slot.
     */
    public static final RegistryObject<Item> DIMENSION_TELEPORTER = ITEMS.register("dimension_teleporter",
            () -> new DimensionTeleporterItem(new Item.Properties().m_41487_(1)));
}
