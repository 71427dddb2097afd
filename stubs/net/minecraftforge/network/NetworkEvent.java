// Stand-in for Forge's NetworkEvent: only the context a message handler gets.
package net.minecraftforge.network;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        @Nullable
        private final ServerPlayer sender;
        private boolean handled;

        public Context(@Nullable ServerPlayer sender) { this.sender = sender; }

        /** The game's main thread runs the work; the console has only that thread. */
        public void enqueueWork(Runnable work) { work.run(); }

        @Nullable public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean handled) { this.handled = handled; }
    }
}
