/*
 * Runs a two-step revive of a spectating player at an altar. request stores a Pending entry keyed
 * by the target and asks the target's client to confirm, respond turns an accepted, unexpired
 * request into a Ritual, and the server tick drives each ritual to its end. Both maps are shared
 * static state keyed by target UUID, so each target has at most one pending request and one
 * ritual. Every stage rechecks that the target is still a spectator and that the altar block still
 * stands. Finishing consumes the altar block and returns the target to survival on top of it.
 */
package com.belnevio.surfacedependency.altar;

import com.belnevio.surfacedependency.blockentity.AltarOfLifeBlockEntity;
import com.belnevio.surfacedependency.network.AltarRevivePacket;
import com.belnevio.surfacedependency.network.OpenReviveConfirmPacket;
import com.belnevio.surfacedependency.network.SDNetwork;
import com.belnevio.surfacedependency.registry.ModBlocks;
import com.belnevio.surfacedependency.registry.ModMobEffects;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "surfacedependency")
public final class MultiplayerReviveManager {
	/**
	 * Keyed by target, so a new request to the same target replaces the earlier one. Times are
	 * game ticks; the altar stands in the given dimension.
	 */
	private record Pending(UUID requester, ResourceKey<Level> dimension, BlockPos altar, long expires) {}
	/**
	 * finishTick is 60 ticks after acceptance, and type is captured at acceptance, so the revival
	 * effect follows the totem held at that moment.
	 */
	private record Ritual(UUID target, ResourceKey<Level> dimension, BlockPos altar, AltarOfLifeBlockEntity.TotemType type, long finishTick) {}
	private static final Map<UUID, Pending> PENDING = new ConcurrentHashMap<>();
	private static final Map<UUID, Ritual> RITUALS = new ConcurrentHashMap<>();

	private MultiplayerReviveManager() {}

	public static void request(ServerPlayer requester, UUID targetId, BlockPos altarPos) {
		MinecraftServer server = requester.m_20194_();
		if (server == null) return;
		ServerLevel level = requester.m_284548_();
		ServerPlayer target = server.m_6846_().m_11259_(targetId);
		// Only spectating targets can be revived, and any other request is silently ignored.
		if (target == null || target.f_8941_.m_9290_() != GameType.SPECTATOR) return;
		if (!level.m_8055_(altarPos).m_60713_(ModBlocks.ALTAR_OF_LIFE.get())) return;
		// The altar must be in the requester's own level, whose dimension is stored with the
		// request.
		if (!(level.m_7702_(altarPos) instanceof AltarOfLifeBlockEntity altar) || !altar.hasTotem()) return;
		// The request expires after one minute.
		PENDING.put(targetId, new Pending(requester.m_20148_(), level.m_46472_(), altarPos.m_7949_(), level.m_46467_() + 20L * 60L));
		// The target's client receives the requester's name and the altar position to show the
		// confirmation.
		SDNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new OpenReviveConfirmPacket(requester.m_36316_().getName(), altarPos));
	}

	public static void respond(ServerPlayer target, boolean accept) {
		// The request is removed before any check, so a decline, an expired request or a failed
		// check all use it up, and a second respond does nothing.
		Pending pending = PENDING.remove(target.m_20148_());
		if (pending == null) return;
		if (!accept) return;
		MinecraftServer server = target.m_20194_();
		if (server == null) return;
		ServerLevel level = server.m_129880_(pending.dimension);
		// Expiry uses the altar dimension's time: with expires at T+1200, a reply at T+1200 is
		// still accepted and one at T+1201 is not.
		if (level.m_46467_() > pending.expires) return;
		if (target.f_8941_.m_9290_() != GameType.SPECTATOR) return;
		if (!level.m_8055_(pending.altar).m_60713_(ModBlocks.ALTAR_OF_LIFE.get())) return;
		if (!(level.m_7702_(pending.altar) instanceof AltarOfLifeBlockEntity altar) || !altar.hasTotem()) return;
		// A new ritual for the same target replaces any ritual already running.
		RITUALS.put(target.m_20148_(), new Ritual(target.m_20148_(), pending.dimension, pending.altar.m_7949_(), altar.getTotemType(), level.m_46467_() + 60L));
		level.m_5594_(null, pending.altar, SoundEvents.f_12326_, SoundSource.BLOCKS, 1.15F, 0.85F);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Work runs once per tick in the END phase and is skipped entirely when no ritual is
		// running.
		if (event.phase != TickEvent.Phase.END || RITUALS.isEmpty()) return;
		MinecraftServer server = event.getServer();
		long now = server.m_129783_().m_46467_();
		// Iterating over a copied array lets entries be removed from RITUALS inside the loop.
		for (Ritual ritual : RITUALS.values().toArray(Ritual[]::new)) {
			ServerLevel level = server.m_129880_(ritual.dimension);
			ServerPlayer target = server.m_6846_().m_11259_(ritual.target);
			// A target who is offline or no longer a spectator, or an altar block that is gone,
			// cancels the ritual with no effect.
			if (target == null || target.f_8941_.m_9290_() != GameType.SPECTATOR || !level.m_8055_(ritual.altar).m_60713_(ModBlocks.ALTAR_OF_LIFE.get())) {
				RITUALS.remove(ritual.target);
				continue;
			}
			long remaining = ritual.finishTick - now;
			playRitualParticles(level, ritual.altar, remaining);
			// The ritual finishes on the first tick at or past finishTick and is removed right
			// after, so it finishes only once.
			if (remaining <= 0L) {
				finishRitual(level, target, ritual);
				RITUALS.remove(ritual.target);
			}
		}
	}

	private static void playRitualParticles(ServerLevel level, BlockPos pos, long remaining) {
		double cx = pos.m_123341_() + 0.5D;
		double cy = pos.m_123342_() + 1.0D;
		double cz = pos.m_123343_() + 0.5D;
		// elapsed climbs from 0 to 60 and stays at 60 once remaining turns negative.
		long elapsed = 60L - Math.max(0L, remaining);
		// Two opposite spiral arms that rise and tighten as the ritual progresses.
		for (int arm = 0; arm < 2; arm++) {
			double angle = elapsed * 0.28D + arm * Math.PI;
			// Example: remaining 30 gives elapsed 30, radius 0.75 * 0.5 = 0.375, arm 0 at angle
			// 8.4 rad and y = cy + 0.54; the radius never drops below 0.75 * 0.15 = 0.1125.
			double radius = 0.75D * Math.max(0.15D, remaining / 60.0D);
			double x = cx + Math.cos(angle) * radius;
			double z = cz + Math.sin(angle) * radius;
			double y = cy + elapsed * 0.018D;
			level.m_8767_(ParticleTypes.f_123767_, x, y, z, 2, 0.03D, 0.05D, 0.03D, 0.02D);
		}
		// The two chimes sound only on ticks where remaining is exactly 40 or 20, with pitch
		// rising from 0.8 to 1.15.
		if (remaining == 40L || remaining == 20L) {
			level.m_5594_(null, pos, SoundEvents.f_11739_, SoundSource.BLOCKS, 0.8F, remaining == 40L ? 0.8F : 1.15F);
		}
	}

	private static void finishRitual(ServerLevel level, ServerPlayer target, Ritual ritual) {
		// The totem is spent with the altar, so the binding is cleared before removal would drop it.
		if (level.m_7702_(ritual.altar) instanceof AltarOfLifeBlockEntity altar) altar.clearBinding();
		// The altar block itself is removed, so each multiplayer revive uses up the altar.
		level.m_7471_(ritual.altar, false);
		target.m_143403_(GameType.SURVIVAL);
		target.m_8999_(level, ritual.altar.m_123341_() + 0.5D, ritual.altar.m_123342_() + 1.05D, ritual.altar.m_123343_() + 0.5D, target.m_146908_(), target.m_146909_());
		// Capped at both 20 and the target's max health.
		target.m_21153_(Math.min(target.m_21233_(), 20.0F));
		target.f_19802_ = 60;
		// LIFE_WEAKNESS lasts as long as in the death revival: Integer.MAX_VALUE ticks for
		// rudimentary totems and 12000 ticks otherwise.
		int duration = ritual.type == AltarOfLifeBlockEntity.TotemType.RUDIMENTARY ? Integer.MAX_VALUE : 12000;
		target.m_7292_(new MobEffectInstance(ModMobEffects.LIFE_WEAKNESS.get(), duration, 0, false, true, true));
		// Entity event 35 plays the totem animation on clients.
		target.m_9236_().m_7605_(target, (byte) 35);
		if (ritual.type == AltarOfLifeBlockEntity.TotemType.RUDIMENTARY) {
			SDNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new AltarRevivePacket(true));
		}
		level.m_5594_(null, ritual.altar, SoundEvents.f_12513_, SoundSource.PLAYERS, 1.2F, 0.9F);
		level.m_8767_(ParticleTypes.f_123813_, ritual.altar.m_123341_() + 0.5D, ritual.altar.m_123342_() + 0.9D, ritual.altar.m_123343_() + 0.5D, 1, 0D, 0D, 0D, 0D);
		level.m_8767_(ParticleTypes.f_123767_, ritual.altar.m_123341_() + 0.5D, ritual.altar.m_123342_() + 1.2D, ritual.altar.m_123343_() + 0.5D, 100, 0.8D, 1.2D, 0.8D, 0.25D);
	}
}
