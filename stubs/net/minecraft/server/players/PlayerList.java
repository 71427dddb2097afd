// Stand-in for Minecraft 1.20.1's PlayerList: the online players and broadcasts to them.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import host.Out;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    @Nullable
    public ServerPlayer m_11259_(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        // Names are compared case-sensitively here, unlike Minecraft's lookup by name, which
        // ignores case.
        return players.stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst().orElse(null);
    }

    public List<ServerPlayer> m_11314_() { return players; }

    public void m_240416_(Component message, boolean overlay) {
        Out.line((overlay ? "[broadcast, action bar] " : "[broadcast] ") + message.getString());
    }
}
