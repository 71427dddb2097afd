/*
 * Client-to-server yes or no answer; the server passes the sending player and the flag to
 * MultiplayerReviveManager.respond on the main server thread.
 */
package com.belnevio.surfacedependency.network;

import com.belnevio.surfacedependency.altar.MultiplayerReviveManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Only the accept flag travels, so which request it answers is left for respond to work out from
 * the sending player.
 */
public record ReviveResponsePacket(boolean accept) {
    public static void encode(ReviveResponsePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.accept);
    }

    public static ReviveResponsePacket decode(FriendlyByteBuf buf) {
        return new ReviveResponsePacket(buf.readBoolean());
    }

    public static void handle(ReviveResponsePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // As in the request packet, a null sender means the answer is dropped.
        ServerPlayer sender = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (sender != null) MultiplayerReviveManager.respond(sender, msg.accept);
        });
        ctx.get().setPacketHandled(true);
    }
}
