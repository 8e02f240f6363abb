// Forge stand-in.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * In Forge these fields are registries, with the keys under ForgeRegistries.Keys, but here they
 * are the keys themselves.
 */
public class ForgeRegistries {
    public static final ResourceKey<Registry<Block>> BLOCKS = ResourceKey.createRegistryKey("block");
    public static final ResourceKey<Registry<Item>> ITEMS = ResourceKey.createRegistryKey("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = ResourceKey.createRegistryKey("block_entity_type");
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = ResourceKey.createRegistryKey("sound_event");
}
