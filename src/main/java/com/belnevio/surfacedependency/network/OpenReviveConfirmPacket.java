/*
 * Server-to-client message holding a requester name and an altar position; the client decodes both
 * and opens the revive confirmation screen with the whole record.
 */
package com.belnevio.surfacedependency.network;

import com.belnevio.surfacedependency.client.ReviveConfirmScreen;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record OpenReviveConfirmPacket(String requester, BlockPos altar) {
    public static void encode(OpenReviveConfirmPacket msg, FriendlyByteBuf buf) {
        // decode reads the string first and the position second, so this write order must stay
        // matched with it.
        buf.m_130070_(msg.requester);
        buf.m_130064_(msg.altar);
    }

    public static OpenReviveConfirmPacket decode(FriendlyByteBuf buf) {
        return new OpenReviveConfirmPacket(buf.m_130277_(), buf.m_130135_());
    }

    public static void handle(OpenReviveConfirmPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // Opening the screen is queued to the main client thread, while the packet is marked
        // handled at once, before that task runs.
        ctx.get().enqueueWork(() -> ReviveConfirmScreen.open(msg));
        ctx.get().setPacketHandled(true);
    }
}
