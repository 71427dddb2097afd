// Stand-in for Minecraft 1.20.1's Blocks: the flat world's blocks and the vanilla ores the mod's config names.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    /**
     * Air is a plain Block with an air property here, not Minecraft's AirBlock.
     */
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.m_284310_().air()), false);
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_()), true);
    public static final Block DEEPSLATE = register("deepslate", new Block(BlockBehaviour.Properties.m_284310_()), true);
    public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.m_284310_()), false);
    public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.m_284310_()), false);

    static {
        for (String ore : List.of("coal_ore", "deepslate_coal_ore", "copper_ore", "deepslate_copper_ore", "iron_ore",
                "deepslate_iron_ore", "gold_ore", "deepslate_gold_ore", "redstone_ore", "deepslate_redstone_ore", "lapis_ore",
                "deepslate_lapis_ore", "diamond_ore", "deepslate_diamond_ore", "emerald_ore", "deepslate_emerald_ore",
                "nether_gold_ore", "nether_quartz_ore", "ancient_debris")) {
            register(ore, new Block(BlockBehaviour.Properties.m_284310_()), true);
        }
    }

    private Blocks() {}

    /** Registers a plain block; true puts it in the pickaxe-mineable tag. */
    public static Block register(String id, Block block, boolean pickaxe) {
        ForgeRegistries.BLOCKS.register(id.contains(":") ? id : "minecraft:" + id, block);
        if (pickaxe) BlockTags.f_144282_.members().add(block);
        return block;
    }
}
