/*
 * Registers the altar block through a deferred register under the altar name, with a map colour
 * and a strength of 3.5.
 */
package com.example.examplemod.registration;

import com.example.examplemod.block.AltarBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "examplemod_disabled");

    /**
     * Wrapping the constructor in a supplier delays creating the block until registration time
     * instead of class load.
     */
    public static final RegistryObject<Block> ALTAR = BLOCKS.register("altar",
            () -> new AltarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(3.5f)));
}
