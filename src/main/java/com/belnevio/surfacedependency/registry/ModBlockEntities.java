/*
 * Registers two block entity types in the surfacedependency namespace, airdrop and altar_of_life,
 * each built from a constructor reference and the block of the same name from ModBlocks.
 */
package com.belnevio.surfacedependency.registry;

import com.belnevio.surfacedependency.blockentity.AirdropBlockEntity;
import com.belnevio.surfacedependency.blockentity.AltarOfLifeBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "surfacedependency");

    /**
     * ModBlocks.AIRDROP.get() is called only when the supplier runs during registration, after
     * blocks exist; calling get() at class load would throw because the block is not yet
     * registered.
     */
    public static final RegistryObject<BlockEntityType<AirdropBlockEntity>> AIRDROP =
            BLOCK_ENTITIES.register("airdrop", () ->
                    BlockEntityType.Builder.m_155273_(AirdropBlockEntity::new, ModBlocks.AIRDROP.get()).m_58966_(null));

    /**
     * Same pattern as AIRDROP, with the altar constructor and ModBlocks.ALTAR_OF_LIFE both
     * resolved inside the supplier.
     */
    public static final RegistryObject<BlockEntityType<AltarOfLifeBlockEntity>> ALTAR_OF_LIFE =
            BLOCK_ENTITIES.register("altar_of_life", () ->
                    BlockEntityType.Builder.m_155273_(AltarOfLifeBlockEntity::new, ModBlocks.ALTAR_OF_LIFE.get()).m_58966_(null));

    private ModBlockEntities() {}
}
