/*
 * Registers the altar's block entity type through a deferred register, tying AltarBlockEntity's
 * constructor to the altar block.
 */
package com.example.examplemod.registration;

import com.example.examplemod.blockentity.AltarBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "examplemod_disabled");

    /**
     * The supplier runs only when the registry fires, so ModBlocks.ALTAR must already hold its
     * block by then.
     */
    public static final RegistryObject<BlockEntityType<AltarBlockEntity>> ALTAR_BE = BLOCK_ENTITIES.register("altar",
            () -> BlockEntityType.Builder.m_155273_(AltarBlockEntity::new, ModBlocks.ALTAR.get()).m_58966_(null));
}
