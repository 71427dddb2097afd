// Host stand-in: loads the mod as Forge does (mods.toml, @Mod, event subscribers, registration, setup events).
package host;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public static final IEventBus MOD_BUS = new EventBus();
    private static String modId;

    private ModLoader() {}

    /** The loaded mod's id; loads it on first call. */
    public static synchronized String load() {
        if (modId != null) return modId;
        try {
            // Vanilla content the mod names, registered before the mod's own.
            Object[] vanilla = {Blocks.AIR, Items.f_42406_, MobEffects.f_19613_};
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            String id = m.group(1);
            Class<?> modClass = null;
            List<Class<?>> subscribers = new ArrayList<>();
            for (Class<?> c : scan(Path.of(toml.toURI()).getParent().getParent())) {
                if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)) modClass = c;
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && List.of(s.value()).contains(Dist.CLIENT) && (s.modid().isEmpty() || s.modid().equals(id))) subscribers.add(c);
            }
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + id + "\") class beside mods.toml");

            FMLJavaModLoadingContext.get().setModEventBus(MOD_BUS);
            ModLoadingContext.get().setActiveModId(id);
            modClass.getConstructor().newInstance();
            for (Class<?> c : subscribers) {
                boolean modBus = c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (modBus ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            }
            // Only these five registries get a RegisterEvent, in this order, while Forge fires it
            // for every registry.
            for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                    ForgeRegistries.MOB_EFFECTS, ForgeRegistries.CREATIVE_MODE_TABS)) {
                MOD_BUS.post(new RegisterEvent(registry));
            }
            MOD_BUS.post(new FMLCommonSetupEvent());
            // Both setup events always fire, as on a client, whereas a dedicated server never gets
            // FMLClientSetupEvent.
            MOD_BUS.post(new FMLClientSetupEvent());
            // Only en_us is read, and no resource pack can override it.
            Lang.load("minecraft");
            Lang.load(id);
            modId = id;
            return id;
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading the mod failed", e);
        }
    }

    /** The classes under a class path root, the host's own and the stand-in's left out. */
    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                if (name.startsWith("net.minecraft") || name.startsWith("com.mojang") || name.startsWith("host.")) continue;
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
