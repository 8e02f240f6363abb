package com.syranix.syranix.registration;

import com.syranix.syranix.SyraNix;
import com.syranix.syranix.block.AltarBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, SyraNix.MODID);

    /**
     * ModBlockEntities ties the altar's block entity type to this entry.
     */
    public static final RegistryObject<Block> ALTAR = BLOCKS.register("altar",
            () -> new AltarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(3.5f)));

    /**
     * A destroy time of -1 makes the block unbreakable; the resistance withstands any explosion.
     */
    public static final RegistryObject<Block> UNBREAKABLE_FLOOR = BLOCKS.register("unbreakable_floor",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(-1.0f, 3600000.0f)));
}
