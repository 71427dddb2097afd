// Stand-in for Minecraft 1.20.1's Packet: only the type the mod names.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
