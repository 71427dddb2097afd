// Stand-in for Minecraft 1.20.1's ServerLevel: a dimension on the server, with its players, saved data and forced chunks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import host.Out;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    /** Forge chunk tickets: mod id, owner position, chunk and ticking flag. */
    public final Set<String> forcedChunks = new LinkedHashSet<>();

    public ServerLevel(MinecraftServer server, long seed, ResourceKey<Level> dimension) {
        super(false, seed, dimension);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }
    /** As vanilla, every dimension reads the overworld's game time. */
    @Override public long m_46467_() { return this == server.m_129783_() ? super.m_46467_() : server.m_129783_().m_46467_(); }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public List<ServerPlayer> m_6907_() {
        return server.m_6846_().m_11314_().stream().filter(p -> p.m_9236_() == this).toList();
    }

    /**
     * Only records the particle and returns count, where Minecraft sends the particle to nearby
     * players and returns how many of them received it.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        Out.emit("particle " + type.id(), String.format("%.2f %.2f %.2f, count %d", x, y, z, count));
        return count;
    }

    /** Random ticks: each placed block that ticks randomly gets one with chance 3/4096. */
    public void randomTicks() {
        for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(placed.entrySet())) {
            if (e.getValue().isRandomlyTicking() && f_46441_.m_188503_(4096) < 3) e.getValue().randomTick(this, e.getKey(), f_46441_);
        }
    }
}
