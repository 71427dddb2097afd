/*
 * Intercepts a server player's death and, when that player owns a charged altar holding a totem,
 * cancels the death and revives them at the altar instead. The owner's altar position comes from
 * LifeAltarRegistry, then the block, its block entity, the owner, the totem and the powder charge
 * are checked in the altar's dimension. The whole charge is spent on each revival. Rudimentary
 * totems unbind the altar and send AltarRevivePacket to the revived player, while other totem
 * types leave the binding in place.
 */
package com.belnevio.surfacedependency.altar;

import com.belnevio.surfacedependency.block.AltarOfLifeBlock;
import com.belnevio.surfacedependency.blockentity.AltarOfLifeBlockEntity;
import com.belnevio.surfacedependency.network.AltarRevivePacket;
import com.belnevio.surfacedependency.network.SDNetwork;
import com.belnevio.surfacedependency.registry.ModBlocks;
import com.belnevio.surfacedependency.registry.ModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "surfacedependency")
public final class LifeAltarEvents {
	private LifeAltarEvents() {}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		GlobalPos altarPos = LifeAltarRegistry.get(player.m_20148_());
		// Owners with no registered altar die normally.
		if (altarPos == null) return;
		// The altar is looked up in its own dimension, wherever the owner dies.
		ServerLevel level = player.m_20194_().m_129880_(altarPos.m_122640_());
		BlockPos pos = altarPos.m_122646_();
		// A registry entry whose block is gone is dropped so later deaths skip it, and this death
		// still goes through.
		if (!level.m_8055_(pos).m_60713_(ModBlocks.ALTAR_OF_LIFE.get())) {
			LifeAltarRegistry.unregister(player.m_20148_(), level, pos);
			return;
		}
		if (!(level.m_7702_(pos) instanceof AltarOfLifeBlockEntity altar)) return;
		if (!player.m_20148_().equals(altar.getOwner()) || !altar.hasTotem()) return;
		if (!level.m_8055_(pos).m_61138_(AltarOfLifeBlock.POWDER)) return;
		int charge = level.m_8055_(pos).m_61143_(AltarOfLifeBlock.POWDER);
		// Revival needs a powder charge of at least 4, so a charge of 3 lets the death happen and
		// leaves the altar untouched.
		if (charge < 4) return;

		// Nothing is changed before this point, so every earlier return leaves both the death and
		// the altar as they were; from here the charge is reset to 0, not reduced by 4.
		event.setCanceled(true);
		AltarOfLifeBlockEntity.TotemType totemType = altar.getTotemType();
		level.m_7731_(pos, level.m_8055_(pos).m_61124_(AltarOfLifeBlock.POWDER, 0), 3);
		if (totemType == AltarOfLifeBlockEntity.TotemType.RUDIMENTARY) {
			// A rudimentary totem unbinds the altar after use.
			altar.clearBinding();
		} else {
			altar.m_6596_();
		}

		player.m_21219_();
		player.m_21153_(1.0F);
		player.m_20334_(0.0D, 0.0D, 0.0D);
		player.f_19789_ = 0.0F;
		// The player is placed centred on top of the altar block and keeps their facing.
		player.m_8999_(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.05D, pos.m_123343_() + 0.5D,
				player.m_146908_(), player.m_146909_());
		player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
		player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
		// Rudimentary totems give LIFE_WEAKNESS for Integer.MAX_VALUE ticks, while other types
		// give 12000 ticks, ten minutes at 20 ticks per second.
		int lifeDuration = totemType == AltarOfLifeBlockEntity.TotemType.RUDIMENTARY ? Integer.MAX_VALUE : 12000;
		player.m_7292_(new MobEffectInstance(ModMobEffects.LIFE_WEAKNESS.get(), lifeDuration, 0, false, true, true));
		player.f_19802_ = 40;
		level.m_5594_(null, pos, SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
		level.m_8767_(ParticleTypes.f_123767_,
				player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 80, 0.6D, 1.0D, 0.6D, 0.3D);
		// Entity event 35 plays the totem animation on clients.
		player.m_9236_().m_7605_(player, (byte) 35);
		if (totemType == AltarOfLifeBlockEntity.TotemType.RUDIMENTARY) {
			SDNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AltarRevivePacket(true));
		}
	}
}
