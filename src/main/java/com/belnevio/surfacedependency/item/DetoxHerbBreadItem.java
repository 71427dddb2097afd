/*
 * Defines an edible bread that, once eaten, tops a player's saturation up to a cap of 20 and, on
 * the server, lowers toxicity and grants a three-minute toxin resistance effect. Its tooltip lists
 * these effects as fixed text.
 */
package com.belnevio.surfacedependency.item;

import com.belnevio.surfacedependency.event.SurvivalEvents;
import com.belnevio.surfacedependency.registry.ModMobEffects;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public final class DetoxHerbBreadItem extends Item {
    public DetoxHerbBreadItem() {
        super(new Properties()
                .m_41487_(64)
                .m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.0F).m_38765_().m_38767_()));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The base eating logic runs first, so the saturation boost below is applied after
        // whatever the meal itself gave.
        ItemStack result = super.m_5922_(stack, level, entity);
        if (entity instanceof Player player) {
            // Saturation gets 20 added and is capped at 20, so any non-negative starting value
            // ends at exactly 20: 4.5 becomes min(20, 24.5) = 20.
            player.m_36324_().m_38717_(Math.min(20.0F, player.m_36324_().m_38722_() + 20.0F));
        }
        // Toxicity and the effect change only on the server and only for server players, while the
        // saturation change above runs on both sides.
        if (!level.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
            SurvivalEvents.reduceToxicityByMaxPercent(serverPlayer, 50);
            // 3600 ticks is three minutes at 20 ticks per second, matching the 3:00 in the
            // tooltip; amplifier 0 is the first level.
            serverPlayer.m_7292_(new MobEffectInstance(ModMobEffects.TOXIN_RESISTANCE.get(), 3600, 0, false, true, true));
        }
        return result;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("食用效果：").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("  飽食度 +6").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237113_("  隱藏飽食度 +20").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("  毒素 -50%（以最大毒素值計算）").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("  毒素抗性 3:00").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("  毒素累積量降低 70%").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
