// Stand-in for Forge's ForgeRegistries: the registries this mod fills, and the creative tabs' vanilla one.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("minecraft:block");
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("minecraft:item");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>("minecraft:block_entity_type");
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>("minecraft:mob_effect");
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>("minecraft:creative_mode_tab");

    private ForgeRegistries() {}

    static ForgeRegistry<?> byKey(ResourceKey<?> key) {
        // Only the creative-tab key resolves here and any other key throws, whereas Forge's
        // DeferredRegister.create accepts any vanilla registry key.
        if (key.m_135782_().equals(CREATIVE_MODE_TABS.getRegistryName())) return CREATIVE_MODE_TABS;
        throw new IllegalArgumentException("No registry for " + key);
    }
}
