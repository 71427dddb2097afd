/*
 * Client-to-server request naming a target player by UUID and an altar position, handed with the
 * sending player to MultiplayerReviveManager.request on the main server thread.
 */
package com.belnevio.surfacedependency.network;

import com.belnevio.surfacedependency.altar.MultiplayerReviveManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ReviveRequestPacket(UUID target, BlockPos altar) {
    public static void encode(ReviveRequestPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.target);
        buf.m_130064_(msg.altar);
    }

    public static ReviveRequestPacket decode(FriendlyByteBuf buf) {
        return new ReviveRequestPacket(buf.m_130259_(), buf.m_130135_());
    }

    public static void handle(ReviveRequestPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read from the context before the task is queued; the null check skips the
        // request when no server player is attached.
        ServerPlayer sender = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            // Target and altar are passed on exactly as decoded.
            if (sender != null) MultiplayerReviveManager.request(sender, msg.target, msg.altar);
        });
        ctx.get().setPacketHandled(true);
    }
}
