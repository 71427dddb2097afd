// Stand-in for Minecraft 1.20.1's ClientboundHurtAnimationPacket: the entity id and yaw it carries.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundHurtAnimationPacket(int id, float yaw) implements Packet<ClientGamePacketListener> {
}
