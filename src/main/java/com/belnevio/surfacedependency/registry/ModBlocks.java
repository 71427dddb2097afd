/*
 * Declares the mod's block register and three blocks, airdrop, purifying_herb and altar_of_life,
 * each created from its class's no-argument constructor.
 */
package com.belnevio.surfacedependency.registry;

import com.belnevio.surfacedependency.block.AirdropBlock;
import com.belnevio.surfacedependency.block.AltarOfLifeBlock;
import com.belnevio.surfacedependency.block.PurifyingHerbBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    /**
     * Entries reach the game registry only once this register is added to the mod event bus; the
     * RegistryObject fields hold nothing before then.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "surfacedependency");

    public static final RegistryObject<Block> AIRDROP = BLOCKS.register("airdrop", AirdropBlock::new);
    public static final RegistryObject<Block> PURIFYING_HERB = BLOCKS.register("purifying_herb", PurifyingHerbBlock::new);
    /**
     * Keys become saved ids such as surfacedependency:altar_of_life, so renaming one breaks
     * existing worlds' references to that block.
     */
    public static final RegistryObject<Block> ALTAR_OF_LIFE = BLOCKS.register("altar_of_life", AltarOfLifeBlock::new);

    private ModBlocks() {}
}
