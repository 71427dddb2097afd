/*
 * Server-to-client list of revive candidates at one altar, sent as parallel UUID and name lists;
 * the client rebuilds the lists and opens the revive selection screen with them.
 */
package com.belnevio.surfacedependency.network;

import com.belnevio.surfacedependency.client.ReviveSelectionScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * ids and names are paired by index: encode takes the count from ids and reads names at the same
 * index, so names must hold at least as many entries as ids.
 */
public record OpenReviveSelectionPacket(BlockPos altar, List<UUID> ids, List<String> names) {
    public static void encode(OpenReviveSelectionPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.altar);
        // Layout is altar, count, then one id-name pair per entry; two candidates give altar, 2,
        // id0, name0, id1, name1, and an empty list writes only the altar and a zero count.
        buf.m_130130_(msg.ids.size());
        for (int i = 0; i < msg.ids.size(); i++) {
            buf.m_130077_(msg.ids.get(i));
            buf.m_130070_(msg.names.get(i));
        }
    }

    public static OpenReviveSelectionPacket decode(FriendlyByteBuf buf) {
        BlockPos altar = buf.m_130135_();
        // The count read here drives the loop, which rebuilds both lists in the order the pairs
        // were written.
        int count = buf.m_130242_();
        List<UUID> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ids.add(buf.m_130259_());
            names.add(buf.m_130277_());
        }
        return new OpenReviveSelectionPacket(altar, ids, names);
    }

    public static void handle(OpenReviveSelectionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ReviveSelectionScreen.open(msg));
        ctx.get().setPacketHandled(true);
    }
}
