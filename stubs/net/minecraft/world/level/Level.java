// Stand-in for Minecraft 1.20.1's Level: a flat dimension (stone to y 62, grass at 63) with placed blocks and block entities over it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import host.Out;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> f_46428_ =
            new ResourceKey<>(new ResourceLocation("minecraft:dimension"), new ResourceLocation("minecraft:overworld"));

    public final RandomSource f_46441_;
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> placed = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private long gameTime;

    protected Level(boolean isClientSide, long seed, ResourceKey<Level> dimension) {
        this.f_46443_ = isClientSide;
        this.dimension = dimension;
        this.f_46441_ = new RandomSource(seed);
    }

    public long m_46467_() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    @Nullable public MinecraftServer m_7654_() { return null; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public abstract List<? extends Player> m_6907_();

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = placed.get(pos);
        if (state != null) return state;
        int y = pos.m_123342_();
        if (y < m_141937_() || y > 63) return Blocks.AIR.m_49966_();
        return (y == 63 ? Blocks.GRASS_BLOCK : Blocks.STONE).m_49966_();
    }

    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * No fluids exist here, because every position gives the empty fluid state, unlike Minecraft.
     */
    @Override public FluidState m_6425_(BlockPos pos) { return FluidState.EMPTY; }

    /** As vanilla: the old block's onRemove, the new one's onPlace, then its block entity made or updated. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags argument is never read here, so no neighbour updates or client sync happen,
        // unlike Minecraft.
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        placed.put(pos, state);
        // These hooks run on the client side too here, while Minecraft's chunk calls them only on
        // the server.
        old.onRemove(this, pos, state);
        state.onPlace(this, pos, old);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) {
                be.setBlockState(state);
            } else if ((be = ((EntityBlock) state.m_60734_()).m_142194_(pos, state)) != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
                be.onLoad();
            }
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** One above the highest block that is not air in the column. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every type gives the same height here, unlike
        // Minecraft.
        int top = 63;
        for (BlockPos p : placed.keySet()) {
            if (p.m_123341_() == x && p.m_123343_() == z) top = Math.max(top, p.m_123342_());
        }
        for (int y = top; y >= m_141937_(); y--) {
            if (!m_8055_(new BlockPos(x, y, z)).isAir()) return y + 1;
        }
        return m_141937_();
    }

    public boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The sound is printed for everyone, while on a Minecraft server the given player is left
        // out.
        Out.emit("sound " + sound.id(), pos.toString());
    }

    public void m_7605_(Entity entity, byte state) { Out.emit("entity event " + state + " for entity " + entity.m_19879_(), ""); }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Client and server share this world, so there is no client copy to refresh.
    }
}
