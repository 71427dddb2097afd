// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: vanilla packets to a client are only recorded.
package net.minecraft.server.network;

import host.Out;

import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    private final String playerName;

    public ServerGamePacketListenerImpl(String playerName) { this.playerName = playerName; }

    public void m_9829_(Packet<?> packet) { Out.emit("packet " + packet, playerName); }
}
