// Stand-in for Forge's ModLoadingContext: config registration for the mod being constructed.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Host hook: the loader calls this before constructing a mod's @Mod class. */
    public void setActiveModId(String modId) {
        activeModId = modId;
    }

    public String getActiveModId() {
        return activeModId;
    }

    /** Registers the config and loads config/<modid>-<type>.toml under the game folder at once. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        if (activeModId == null) {
            throw new IllegalStateException("registerConfig called while no mod is being constructed");
        }
        ModConfig config = new ModConfig(type, spec, activeModId);
        CONFIGS.add(config);
        // Every type is loaded at registration and from the config folder, whereas Forge loads
        // SERVER configs per world when a server starts.
        spec.load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
    }

    /** Every config registered so far, in registration order. */
    public static List<ModConfig> configs() {
        return Collections.unmodifiableList(CONFIGS);
    }
}
