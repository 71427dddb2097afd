// Stand-in for Minecraft 1.20.1's Holder: only the registry reference the mod reads a key from.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;

        public Reference(ResourceKey<T> key) { this.key = key; }

        public ResourceKey<T> m_205785_() { return key; }
    }
}
