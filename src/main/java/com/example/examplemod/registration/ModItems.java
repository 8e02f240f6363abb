/*
 * Registers the mod's items through a deferred register: five plain barrier orb tiers and one boss
 * egg. The egg is bound to a fixed entity type, and that type is what the altar spawns once the
 * egg is inserted.
 */
package com.example.examplemod.registration;

import com.example.examplemod.item.BossEggItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "examplemod_disabled");

    /**
     * The five tiers are identical plain items, each stacking to 16; they differ only by their
     * registry name.
     */
    public static final RegistryObject<Item> BARRIER_ORB_TIER_1 = ITEMS.register("barrier_orb_tier_1",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_2 = ITEMS.register("barrier_orb_tier_2",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_3 = ITEMS.register("barrier_orb_tier_3",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_4 = ITEMS.register("barrier_orb_tier_4",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BARRIER_ORB_TIER_5 = ITEMS.register("barrier_orb_tier_5",
            () -> new Item(new Item.Properties().m_41487_(16)));

    /**
     * The stack limit is 1, and the EntityType passed here is the one AltarBlockEntity creates
     * when the countdown ends.
     */
    public static final RegistryObject<Item> BOSS_SPAWN_EGG = ITEMS.register("boss_spawn_egg",
            () -> new BossEggItem(EntityType.f_20501_, new Item.Properties().m_41487_(1)));
}
