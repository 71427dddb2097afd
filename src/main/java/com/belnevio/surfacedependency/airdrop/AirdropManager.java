/*
 * Runs a server-side airdrop cycle around one shared AirdropSavedData record. Each end-of-tick
 * pass redraws a particle beam over the tracked drop every 10 ticks. Every 400 ticks it checks
 * whether the tracked drop is gone, has expired, or whether a new one is due. A new drop is placed
 * near a random player by findSurfacePosition, filled from LOOT_TABLE and recorded as active.
 * Whenever an active drop is cleared, scheduleNext picks the next spawn day. The test-spawn,
 * lookup, claim and reroll entry points read and write the same record.
 */
package com.belnevio.surfacedependency.airdrop;

import com.belnevio.surfacedependency.blockentity.AirdropBlockEntity;
import com.belnevio.surfacedependency.config.SDConfig;
import com.belnevio.surfacedependency.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundHurtAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "surfacedependency")
public final class AirdropManager {
    public static final ResourceLocation LOOT_TABLE = new ResourceLocation("surfacedependency", "chests/airdrop");

    private AirdropManager() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase does any work, so the body runs once per server tick rather than once
        // per phase.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();
        ServerLevel level = server.m_129783_();
        DimensionDataStorage storage = level.m_8895_();
        // The record is looked up under AirdropSavedData.NAME. AirdropSavedData::new supplies an
        // empty one with both days at -1 when none is stored.
        AirdropSavedData beamData = storage.m_164861_(
                AirdropSavedData::load,
                AirdropSavedData::new,
                AirdropSavedData.NAME);

        // The beam shows every 10 ticks only while the stored position still holds the airdrop
        // block. A drop that has been broken loses its beam before the 400-tick check clears its
        // record.
        if (level.m_46467_() % 10L == 0L) {
            BlockPos beamPos = beamData.getActivePos();
            if (beamPos != null && level.m_8055_(beamPos).m_60713_(ModBlocks.AIRDROP.get())) {
                spawnAirdropBeam(level, beamPos);
            }
        }

        // Everything below runs only when the game time is a multiple of 400, which gives 60
        // checks per 24000.
        if (level.m_46467_() % 400L != 0L) {
            return;
        }

        AirdropSavedData data = storage.m_164861_(
                AirdropSavedData::load,
                AirdropSavedData::new,
                AirdropSavedData.NAME);
        // A day is 24000 ticks of game time. For example, a time of 50000 gives day 2.
        long currentDay = level.m_46467_() / 24000L;
        int firstDay = SDConfig.AIRDROP_FIRST_DAY.get();
        // Nothing below runs before the configured first day. With firstDay 3, a time of 70000
        // gives day 2 and the method returns here.
        if (currentDay < firstDay) {
            return;
        }

        BlockPos active = data.getActivePos();
        // While a drop is tracked, no new one spawns, because this branch always returns. A
        // missing block clears the record at once. The expiry branch fires when the difference
        // reaches the configured days: a drop spawned on day 5 with 3 expiration days is handled
        // on day 8.
        if (active != null) {
            if (!level.m_8055_(active).m_60713_(ModBlocks.AIRDROP.get())) {
                data.clearActive();
                scheduleNext(data, currentDay, level);
            } else if (currentDay - data.getActiveSpawnDay() >= SDConfig.AIRDROP_EXPIRATION_DAYS.get()) {
                level.m_7471_(active, false);
                data.clearActive();
                scheduleNext(data, currentDay, level);
                server.m_6846_().m_240416_(
                        Component.m_237115_("message.surfacedependency.airdrop_expired"), false);
            }
            return;
        }

        // -1 means no day is scheduled, as on fresh data. It is treated as due today, so the first
        // drop comes at the first eligible check.
        if (data.getNextSpawnDay() < 0L) {
            data.setNextSpawnDay(currentDay);
        }
        if (currentDay < data.getNextSpawnDay()) {
            return;
        }

        List<ServerPlayer> players = level.m_6907_();
        // With nobody online the scheduled day stays as it is, so the next 400-tick check tries
        // again.
        if (players.isEmpty()) {
            return;
        }

        // The list is non-empty here, so the bound passed for the random pick is at least 1.
        ServerPlayer target = players.get(level.f_46441_.m_188503_(players.size()));
        BlockPos spawnPos = findSurfacePosition(level, target.m_20183_());
        // When all 48 placement attempts fail, the spawn day becomes today, so the next check
        // retries with a fresh random player and fresh positions.
        if (spawnPos == null) {
            data.setNextSpawnDay(currentDay);
            return;
        }

        level.m_7731_(spawnPos, ModBlocks.AIRDROP.get().m_49966_(), 3);
        // If the placed block has no AirdropBlockEntity, the drop is still tracked and announced
        // but gets no loot table or generated loot.
        if (level.m_7702_(spawnPos) instanceof AirdropBlockEntity airdrop) {
            airdrop.m_59626_(LOOT_TABLE, level.f_46441_.m_188505_());
            airdrop.generateLoot(target);
        }

        playLandingEffects(level, spawnPos);
        // Recording today as the spawn day starts the expiry clock. -1 leaves nothing scheduled
        // while the drop is active.
        data.setActive(spawnPos, currentDay);
        data.setNextSpawnDay(-1L);
        server.m_6846_().m_240416_(
                Component.m_237115_("message.surfacedependency.airdrop_spawned"), false);
    }

    /**
     * Replaces any tracked drop with one about 6 blocks from the player, on the offset (-sin,
     * +cos) of the angle. An angle of 0 gives +6 in z, and 90 degrees gives -6 in x. If that spot
     * fails the block checks, it falls back to 2 blocks in +x, and this fallback spot is not
     * checked. The first-day rule is ignored, and the next spawn is left unscheduled until the
     * test drop is cleared. Returns the placed position.
     */
    public static BlockPos spawnTestAirdrop(ServerPlayer player) {
        ServerLevel level = player.m_20194_().m_129783_();
        MinecraftServer server = player.m_20194_();
        DimensionDataStorage storage = level.m_8895_();
        AirdropSavedData data = storage.m_164861_(
                AirdropSavedData::load,
                AirdropSavedData::new,
                AirdropSavedData.NAME);

        BlockPos old = data.getActivePos();
        // The old drop is handled before the record is cleared, so the new drop is the only one
        // left tracked.
        if (old != null && level.m_8055_(old).m_60713_(ModBlocks.AIRDROP.get())) {
            level.m_7471_(old, false);
        }
        data.clearActive();

        double angle = Math.toRadians(player.m_146908_());
        int x = player.m_20183_().m_123341_() - (int) Math.round(Math.sin(angle) * 6.0D);
        int z = player.m_20183_().m_123343_() + (int) Math.round(Math.cos(angle) * 6.0D);
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        BlockPos pos = new BlockPos(x, y, z);
        if (!level.m_8055_(pos).m_247087_() || !level.m_8055_(pos.m_7494_()).m_247087_()
                || !level.m_8055_(pos.m_7495_()).m_280296_() || level.m_6425_(pos).m_76170_()) {
            x = player.m_20183_().m_123341_() + 2;
            z = player.m_20183_().m_123343_();
            y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            pos = new BlockPos(x, y, z);
        }

        level.m_7731_(pos, ModBlocks.AIRDROP.get().m_49966_(), 3);
        if (level.m_7702_(pos) instanceof AirdropBlockEntity airdrop) {
            airdrop.m_59626_(LOOT_TABLE, level.f_46441_.m_188505_());
            airdrop.generateLoot(player);
        }
        playLandingEffects(level, pos);
        long currentDay = level.m_46467_() / 24000L;
        data.setActive(pos, currentDay);
        data.setNextSpawnDay(-1L);
        if (server != null) {
            server.m_6846_().m_240416_(Component.m_237110_(
                    "message.surfacedependency.airdrop_test_spawned",
                    pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), false);
        }
        return pos;
    }

    /**
     * Returns the tracked position only while it still holds the airdrop block. It returns null
     * for a null server, for no record, or for a block that is gone. A stale record is left for
     * the tick check to clear.
     */
    public static BlockPos getTrackedAirdrop(MinecraftServer server) {
        if (server == null) {
            return null;
        }
        ServerLevel level = server.m_129783_();
        AirdropSavedData data = level.m_8895_().m_164861_(
                AirdropSavedData::load,
                AirdropSavedData::new,
                AirdropSavedData.NAME);
        BlockPos pos = data.getActivePos();
        return pos != null && level.m_8055_(pos).m_60713_(ModBlocks.AIRDROP.get()) ? pos : null;
    }

    /**
     * A claim counts only for the tracked position. A call for any other position, such as an
     * untracked leftover airdrop block, changes nothing. A valid claim clears the record and
     * schedules the next drop from today.
     */
    public static void onAirdropClaimed(ServerPlayer player, BlockPos pos) {
        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }
        ServerLevel level = server.m_129783_();
        AirdropSavedData data = level.m_8895_().m_164861_(
                AirdropSavedData::load,
                AirdropSavedData::new,
                AirdropSavedData.NAME);
        BlockPos active = data.getActivePos();
        if (active == null || !active.equals(pos)) {
            return;
        }

        data.clearActive();
        scheduleNext(data, level.m_46467_() / 24000L, level);
        server.m_6846_().m_240416_(Component.m_237110_(
                "message.surfacedependency.airdrop_claimed", player.m_36316_().getName()), false);
    }

    /**
     * Returns false when nothing is tracked or when the tracked block has no AirdropBlockEntity.
     * After rerollLoot, loot is generated for the first listed player. With nobody online only
     * rerollLoot runs, and the result is still true.
     */
    public static boolean rerollActiveLoot(MinecraftServer server) {
        BlockPos pos = getTrackedAirdrop(server);
        if (pos == null) {
            return false;
        }

        ServerLevel level = server.m_129783_();
        if (level.m_7702_(pos) instanceof AirdropBlockEntity airdrop) {
            airdrop.rerollLoot(level.f_46441_.m_188505_());
            ServerPlayer lootPlayer = level.m_6907_().isEmpty() ? null : level.m_6907_().get(0);
            if (lootPlayer != null) {
                airdrop.generateLoot(lootPlayer);
            }
            return true;
        }
        return false;
    }

    private static void spawnAirdropBeam(ServerLevel level, BlockPos pos) {
        double x = pos.m_123341_() + 0.5D;
        double z = pos.m_123343_() + 0.5D;
        // One particle every 2 blocks from 1 to 128 blocks above the drop, which is 64 particles,
        // centred on the block column.
        for (int y = pos.m_123342_() + 1; y <= pos.m_123342_() + 128; y += 2) {
            level.m_8767_(ParticleTypes.f_123810_, x, y, z, 1, 0.025D, 0.05D, 0.025D, 0.0D);
        }
        level.m_8767_(ParticleTypes.f_175827_, x, pos.m_123342_() + 1.15D, z, 8, 0.35D, 0.25D, 0.35D, 0.01D);
    }

    private static void playLandingEffects(ServerLevel level, BlockPos pos) {
        level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 1.35F, 0.65F);
        level.m_8767_(ParticleTypes.f_123777_, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D,
                35, 0.45D, 0.35D, 0.45D, 0.025D);
        level.m_8767_(ParticleTypes.f_123796_, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.25D, pos.m_123343_() + 0.5D,
                45, 1.25D, 0.2D, 1.25D, 0.08D);
        // Players within 30 blocks get a hurt-style camera shake
        for (ServerPlayer nearby : level.m_6907_()) {
            // 900 is 30 squared, so the check compares squared distance to the block centre
            // against it.
            if (nearby.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 900.0D) {
                nearby.f_8906_.m_9829_(new ClientboundHurtAnimationPacket(nearby.m_19879_(), 0.0F));
            }
        }
    }

    private static void scheduleNext(AirdropSavedData data, long currentDay, ServerLevel level) {
        int min = SDConfig.AIRDROP_MIN_DAYS.get();
        // Max is raised to at least min so the bound passed to nextInt is at least 1. With min 3
        // and max 5, the delay is 3 to 5 days.
        int max = Math.max(min, SDConfig.AIRDROP_MAX_DAYS.get());
        int delay = min + level.f_46441_.m_188503_(max - min + 1);
        data.setNextSpawnDay(currentDay + delay);
    }

    /**
     * Makes up to 48 random tries on a ring between the configured minimum and maximum distance
     * around center. An angle of 0 with distance 20 lands 20 blocks along +x. The first spot that
     * passes the height and block checks wins, and null comes back after 48 failures. A maximum
     * below the minimum is raised to match it, so the random bound stays at least 1.
     */
    private static BlockPos findSurfacePosition(ServerLevel level, BlockPos center) {
        int min = SDConfig.AIRDROP_MIN_DISTANCE.get();
        int max = Math.max(min, SDConfig.AIRDROP_MAX_DISTANCE.get());
        for (int attempt = 0; attempt < 48; attempt++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            int distance = min + level.f_46441_.m_188503_(max - min + 1);
            int x = center.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
            int z = center.m_123343_() + (int) Math.round(Math.sin(angle) * distance);
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);

            // Skips columns at or below the m_141937_ value or within 2 of the m_151558_ value, so
            // the position and the block above it fit inside those bounds.
            if (y <= level.m_141937_() || y >= level.m_151558_() - 2) {
                continue;
            }
            // These are the same three-block and fluid conditions that spawnTestAirdrop applies to
            // its first spot.
            if (level.m_8055_(pos).m_247087_()
                    && level.m_8055_(pos.m_7494_()).m_247087_()
                    && level.m_8055_(pos.m_7495_()).m_280296_()
                    && !level.m_6425_(pos).m_76170_()) {
                return pos;
            }
        }
        return null;
    }
}
