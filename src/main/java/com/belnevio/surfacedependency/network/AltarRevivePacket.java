/*
 * Carries one boolean from server to client; on arrival the client triggers the rudimentary totem
 * overlay when the flag is true and does nothing when it is false.
 */
package com.belnevio.surfacedependency.network;

import com.belnevio.surfacedependency.client.RudimentaryTotemOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record AltarRevivePacket(boolean rudimentary) {
    public static void encode(AltarRevivePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.rudimentary);
    }

    public static AltarRevivePacket decode(FriendlyByteBuf buf) {
        return new AltarRevivePacket(buf.readBoolean());
    }

    public static void handle(AltarRevivePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The overlay is touched inside the queued task, so it runs on the main client thread
            // rather than the network thread.
            if (msg.rudimentary) RudimentaryTotemOverlay.trigger();
        });
        ctx.get().setPacketHandled(true);
    }
}
