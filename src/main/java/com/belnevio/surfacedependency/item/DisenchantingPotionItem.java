/*
 * Implements a drinkable potion that plays the drink animation. Finishing it applies a natural
 * decomposition effect for a per-item number of ticks and records the use for server players. For
 * non-creative players it also swaps the potion for a glass bottle. The tooltip derives a
 * minutes:seconds duration from the same tick count.
 */
package com.belnevio.surfacedependency.item;

import com.belnevio.surfacedependency.registry.ModMobEffects;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public final class DisenchantingPotionItem extends Item {
    /**
     * Effect length in ticks, fixed per item instance; both the applied effect and the tooltip
     * read it.
     */
    private final int durationTicks;

    public DisenchantingPotionItem(int durationTicks) {
        super(new Properties().m_41487_(1));
        this.durationTicks = durationTicks;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            // The advancement trigger, the use statistic and the effect all fire only for server
            // players.
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, stack);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
            serverPlayer.m_7292_(new MobEffectInstance(ModMobEffects.NATURAL_DECOMPOSITION.get(), durationTicks, 0, false, true, true));
        }

        // Creative players skip this block, keeping the stack and getting no
        // bottle.
        if (entity instanceof Player player && !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
            ItemStack bottle = new ItemStack(Items.f_42590_);
            // When the last potion is used, the bottle becomes the returned stack and fills the
            // slot. Otherwise it is added to the inventory, or dropped when that fails.
            if (stack.m_41619_()) {
                return bottle;
            }
            if (!player.m_150109_().m_36054_(bottle)) {
                player.m_36176_(bottle, false);
            }
        }
        // Reached for creative players, or when potions remain after the bottle went to the
        // inventory or was dropped.
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Integer division drops leftover ticks: 3600 ticks give 180 seconds, and 1210 ticks give
        // 60 seconds.
        int seconds = durationTicks / 20;
        // Seconds are padded to two digits, so 65 seconds reads 1:05; minutes are neither padded
        // nor capped, so 3600 seconds reads 60:00.
        tooltip.add(Component.m_237113_("自然分解 " + seconds / 60 + ":" + String.format("%02d", seconds % 60)).m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("無視位置與天空條件，以自然解毒速度的 2 倍持續降低毒素").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
