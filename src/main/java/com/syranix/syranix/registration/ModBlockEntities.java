/*
 * Registers the altar's block entity type, built from AltarBlockEntity's constructor and valid on
 * the block in ModBlocks.ALTAR; AltarBlock hands out its ticker only for this type, so both must
 * refer to this entry.
 */
package com.syranix.syranix.registration;

import com.syranix.syranix.SyraNix;
import com.syranix.syranix.blockentity.AltarBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, SyraNix.MODID);

    /**
     * The supplier reads ModBlocks.ALTAR only when it runs, after the blocks are registered.
     */
    public static final RegistryObject<BlockEntityType<AltarBlockEntity>> ALTAR_BE = BLOCK_ENTITIES.register("altar",
            () -> BlockEntityType.Builder.m_155273_(AltarBlockEntity::new, ModBlocks.ALTAR.get()).m_58966_(null));
}
