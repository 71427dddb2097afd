// Stand-in for Minecraft 1.20.1's ClientGamePacketListener: only the type the mod names.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
