/*
 * Loads the mod once through ModLoader into a temporary game directory and checks everything the
 * load registers. That covers blocks, items, block entity types, effects and the creative tab in
 * the mod's namespace, the common config and its file, network messages, brewing recipes, and the
 * client render layers, renderer and item property. The lists are compared as ordered lists, so a
 * change in registration order fails the test just as a missing entry does.
 */
package com.belnevio.surfacedependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnevio.surfacedependency.network.SDNetwork;
import com.belnevio.surfacedependency.registry.ModBlockEntities;
import com.belnevio.surfacedependency.registry.ModBlocks;
import com.belnevio.surfacedependency.registry.ModItems;

import host.ModLoader;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

class LoadingTest {
    /**
     * Keeps only keys in the surfacedependency namespace, in the order getEntries().keySet()
     * yields them, so vanilla entries never count.
     */
    private static List<String> ours(ForgeRegistry<?> registry) {
        return registry.getEntries().keySet().stream().map(ResourceLocation::toString)
                .filter(id -> id.startsWith("surfacedependency:")).collect(Collectors.toList());
    }

    @Test
    void loadingRegistersEverythingJobOneLists(@TempDir Path gameDir) {
        // The game directory must be set before loading, because the config file is then expected
        // under it.
        FMLPaths.setGameDir(gameDir);
        assertEquals("surfacedependency", ModLoader.load());

        assertEquals(List.of("surfacedependency:airdrop", "surfacedependency:purifying_herb", "surfacedependency:altar_of_life"), ours(ForgeRegistries.BLOCKS));
        // Only the item count is checked; the eleven match the creative tab listing in the herb
        // tests.
        assertEquals(11, ours(ForgeRegistries.ITEMS).size());
        assertEquals(List.of("surfacedependency:airdrop", "surfacedependency:altar_of_life"), ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("surfacedependency:toxicity", "surfacedependency:toxin_resistance",
                "surfacedependency:natural_decomposition", "surfacedependency:life_weakness"), ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(List.of("surfacedependency:surface_dependency"), ours(ForgeRegistries.CREATIVE_MODE_TABS));

        ModConfig config = ModLoadingContext.configs().get(0);
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertEquals("surfacedependency", config.getModId());
        assertTrue(gameDir.resolve("config/surfacedependency-common.toml").toFile().isFile());

        // Six channel messages and two brewing recipes, matching the two brews the herb tests
        // make.
        assertEquals(6, SDNetwork.CHANNEL.messages().size());
        assertEquals(2, BrewingRecipeRegistry.getRecipes().size());

        assertNotNull(ItemBlockRenderTypes.LAYERS.get(ModBlocks.PURIFYING_HERB.get()));
        assertNotNull(ItemBlockRenderTypes.LAYERS.get(ModBlocks.ALTAR_OF_LIFE.get()));
        assertNotNull(BlockEntityRenderers.PROVIDERS.get(ModBlockEntities.ALTAR_OF_LIFE.get()));
        assertTrue(ItemProperties.of(ModItems.AIRDROP_COMPASS.get()).containsKey(new ResourceLocation("surfacedependency", "airdrop_angle")));
    }
}
