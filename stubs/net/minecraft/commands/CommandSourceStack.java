// Stand-in for Minecraft 1.20.1's CommandSourceStack: a player running a command, with its permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import host.Out;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
    @Nullable
    private final ServerPlayer player;
    private final int permission;
    private final MinecraftServer server;

    public CommandSourceStack(@Nullable ServerPlayer player, int permission, MinecraftServer server) {
        this.player = player;
        this.permission = permission;
        this.server = server;
    }

    @Override public boolean m_6761_(int permissionLevel) { return permission >= permissionLevel; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer m_81377_() { return server; }

    private String name() { return player == null ? "Server" : player.m_36316_().getName(); }

    /**
     * allowLogging is ignored here, whereas Minecraft also uses it to pass the message on to
     * operators and the server log.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { Out.line(name() + " [feedback] " + message.get().getString()); }

    public void m_81352_(Component message) { Out.line(name() + " [error] " + message.getString()); }
}
