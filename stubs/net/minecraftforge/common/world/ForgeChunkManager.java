// Stand-in for Forge's ForgeChunkManager: chunk tickets kept on the level.
package net.minecraftforge.common.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class ForgeChunkManager {
    private ForgeChunkManager() {}

    public static boolean forceChunk(ServerLevel level, String modId, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        String ticket = modId + " owner " + owner + " chunk " + chunkX + "," + chunkZ + (ticking ? " ticking" : "");
        // This only records a ticket string on the level and loads no chunk, unlike Forge, which
        // adds a ticket to the level's chunk source.
        return add ? level.forcedChunks.add(ticket) : level.forcedChunks.remove(ticket);
    }
}
