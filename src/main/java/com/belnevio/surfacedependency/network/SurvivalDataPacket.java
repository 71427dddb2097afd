/*
 * Carries six survival numbers from the server to the client. encode writes them as ints, decode
 * reads them back, and handle queues them into ClientSurvivalData on the client's main thread.
 */
package com.belnevio.surfacedependency.network;

import com.belnevio.surfacedependency.client.ClientSurvivalData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * The player's survival values for the HUD, sent by the server every second and after a test
 * command changes them.
 */
public record SurvivalDataPacket(int oxygen, int maxOxygen, int toxicity, int maxToxicity, int stress, int stressStageTicks) {
    public static void encode(SurvivalDataPacket msg, FriendlyByteBuf buf) {
        // Field order must match decode.
        buf.writeInt(msg.oxygen);
        buf.writeInt(msg.maxOxygen);
        buf.writeInt(msg.toxicity);
        buf.writeInt(msg.maxToxicity);
        buf.writeInt(msg.stress);
        buf.writeInt(msg.stressStageTicks);
    }

    public static SurvivalDataPacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the six reads fill oxygen through
        // stressStageTicks in the same order encode wrote them.
        return new SurvivalDataPacket(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(SurvivalDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSurvivalData.set(msg.oxygen, msg.maxOxygen, msg.toxicity, msg.maxToxicity, msg.stress, msg.stressStageTicks));
        // The packet is marked handled at once; the queued set runs later on the main thread.
        ctx.get().setPacketHandled(true);
    }
}
