// Stand-in for Forge's ForgeRegistry: ids to objects and back, in registration order.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<Object, ResourceLocation> ids = new IdentityHashMap<>();

    public ForgeRegistry(String name) { this.name = new ResourceLocation(name); }

    public ResourceLocation getRegistryName() { return name; }

    public <T extends V> T register(String id, T value) {
        ResourceLocation rl = new ResourceLocation(id);
        if (byId.containsKey(rl)) throw new IllegalStateException("Duplicate registration " + rl + " in " + name);
        byId.put(rl, value);
        ids.put(value, rl);
        return value;
    }

    @Nullable public ResourceLocation getKey(Object value) { return ids.get(value); }
    @Nullable public V getValue(ResourceLocation id) { return byId.get(id); }
    /**
     * The live map keyed by id is returned here, whereas Forge's getEntries gives a set of entries
     * keyed by ResourceKey.
     */
    public Map<ResourceLocation, V> getEntries() { return byId; }
}
