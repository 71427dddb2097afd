// Stand-in for Minecraft 1.20.1's MinecraftServer: the overworld, other flat dimensions made on first use, and its player list.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final long seed;
    private final ServerLevel overworld;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();

    public MinecraftServer(long seed) {
        this.seed = seed;
        this.overworld = m_129880_(Level.f_46428_);
    }

    public ServerLevel m_129783_() { return overworld; }
    /**
     * Makes a new level for any key it has not seen, where Minecraft's getLevel returns null for a
     * dimension the server lacks.
     */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) { return levels.computeIfAbsent(dimension, d -> new ServerLevel(this, seed, d)); }
    public PlayerList m_6846_() { return playerList; }
}
