// Stand-in for Minecraft 1.20.1's Registry: only the type the mod names in a registry key.
package net.minecraft.core;

public interface Registry<T> {
}
