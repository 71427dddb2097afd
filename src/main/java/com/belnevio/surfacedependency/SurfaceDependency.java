/*
 * Starts the mod. The constructor attaches each deferred registry (blocks, items, block entities,
 * mob effects, creative tabs) to the mod event bus and registers the common config spec. Because
 * the class is itself subscribed to that bus, the static common-setup handler runs later and
 * queues the network channel and brewing recipes onto the main thread.
 */
package com.belnevio.surfacedependency;

import com.belnevio.surfacedependency.brewing.ModBrewingRecipes;
import com.belnevio.surfacedependency.config.SDConfig;
import com.belnevio.surfacedependency.network.SDNetwork;
import com.belnevio.surfacedependency.registry.ModBlockEntities;
import com.belnevio.surfacedependency.registry.ModBlocks;
import com.belnevio.surfacedependency.registry.ModCreativeTabs;
import com.belnevio.surfacedependency.registry.ModItems;
import com.belnevio.surfacedependency.registry.ModMobEffects;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("surfacedependency")
@Mod.EventBusSubscriber(modid = "surfacedependency", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SurfaceDependency {
    public SurfaceDependency() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModMobEffects.MOB_EFFECTS.register(bus);
        ModCreativeTabs.TABS.register(bus);
        // As a COMMON config for this mod id, the spec is read from
        // config/surfacedependency-common.toml, which is the file the tests write before they
        // start the game.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SDConfig.SPEC);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Both register with tables shared by the whole game, so they run on the main thread.
        event.enqueueWork(() -> {
            SDNetwork.register();
            ModBrewingRecipes.register();
        });
    }
}
