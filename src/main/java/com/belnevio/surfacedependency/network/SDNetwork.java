/*
 * Builds the mod's one SimpleChannel and registers its six message types, four sent to clients and
 * two sent to the server. Each message gets a numeric id from a shared counter in the order
 * registerMessage is called, so client and server must run the same registration sequence for
 * their ids to agree.
 */
package com.belnevio.surfacedependency.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class SDNetwork {
    /**
     * Sent as the protocol version and compared with equals for both client and server acceptance,
     * so a peer reporting a different string is refused the channel.
     */
    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("surfacedependency", "main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    /**
     * Next free message id, bumped after each registration, which gives SurvivalDataPacket 0 up
     * through ReviveResponsePacket 5.
     */
    private static int id = 0;

    /**
     * Inserting or reordering entries shifts every later id, so sides built with different orders
     * would decode each other's messages as the wrong type.
     */
    public static void register() {
        // The direction argument ties each message to one flow: clientbound here, serverbound only
        // for the request and response packets.
        CHANNEL.registerMessage(id++, SurvivalDataPacket.class,
                SurvivalDataPacket::encode,
                SurvivalDataPacket::decode,
                SurvivalDataPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, AltarRevivePacket.class,
                AltarRevivePacket::encode,
                AltarRevivePacket::decode,
                AltarRevivePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, OpenReviveSelectionPacket.class,
                OpenReviveSelectionPacket::encode,
                OpenReviveSelectionPacket::decode,
                OpenReviveSelectionPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ReviveRequestPacket.class,
                ReviveRequestPacket::encode,
                ReviveRequestPacket::decode,
                ReviveRequestPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, OpenReviveConfirmPacket.class,
                OpenReviveConfirmPacket::encode,
                OpenReviveConfirmPacket::decode,
                OpenReviveConfirmPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ReviveResponsePacket.class,
                ReviveResponsePacket::encode,
                ReviveResponsePacket::decode,
                ReviveResponsePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    private SDNetwork() {}
}
