/*
 * Provides an herb block item that is also edible. Its block state is rejected below a configured
 * minimum Y. Eating it lowers food, adjusts saturation and, on the server, reduces toxicity by a
 * configured percentage. Every amount in the tooltip is read from the same config entries used
 * when eating, so the tooltip follows config changes.
 */
package com.belnevio.surfacedependency.item;

import com.belnevio.surfacedependency.config.SDConfig;
import com.belnevio.surfacedependency.event.SurvivalEvents;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class PurifyingHerbItem extends BlockItem {
    public PurifyingHerbItem(Block block) {
        super(block, new Properties()
                .m_41487_(64)
                .m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(0.0F).m_38765_().m_38767_()));
    }

    @Override
    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) {
        BlockState state = super.m_5965_(context);
        // A null from the parent already means there is no state to place, so it is passed
        // straight through before the height check.
        if (state == null) {
            return null;
        }

        // The minimum is inclusive: with a minimum of 62, a target Y of 62 keeps the state and 61
        // returns null, so the block is not placed.
        return context.m_8083_().m_123342_() >= SDConfig.HERB_PLANT_MIN_Y.get() ? state : null;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("食用效果：").m_130940_(ChatFormatting.GOLD));
        // Config values are read each time the tooltip is built, so the text always shows the
        // current settings.
        tooltip.add(Component.m_237113_("  毒素 -" + SDConfig.HERB_DETOX_PERCENT.get() + "%（以最大毒素值計算）").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("  隱藏飽食度 +" + SDConfig.HERB_SATURATION_GAIN.get()).m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237113_("  飽食度 -" + SDConfig.HERB_FOOD_LEVEL_DECREASE.get()).m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("只能在 Y " + SDConfig.HERB_PLANT_MIN_Y.get() + " 以上種植並生長").m_130940_(ChatFormatting.GRAY));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The base eating logic runs first, so the food and saturation changes below act on the
        // values left after the meal.
        ItemStack result = super.m_5922_(stack, level, entity);
        if (entity instanceof Player player) {
            // Food is lowered by HERB_FOOD_LEVEL_DECREASE and floored at 0: food 3 with a decrease of
            // 5 gives 0.
            int newFood = Math.max(0, player.m_36324_().m_38702_() - SDConfig.HERB_FOOD_LEVEL_DECREASE.get());
            player.m_36324_().m_38705_(newFood);
            // The cap is the reduced food value, so this must follow the food update and can lower
            // saturation: food 6, decrease 4, saturation 5, gain 3 gives food 2 and saturation
            // min(2, 8) = 2.
            float newSaturation = Math.min(newFood, player.m_36324_().m_38722_() + SDConfig.HERB_SATURATION_GAIN.get());
            player.m_36324_().m_38717_(newSaturation);
        }
        if (!level.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
            // Toxicity changes only on the server, while the food and saturation changes above run
            // on both sides; the percentage comes from the same config entry the tooltip shows.
            SurvivalEvents.reduceToxicityByMaxPercent(serverPlayer, SDConfig.HERB_DETOX_PERCENT.get());
        }
        return result;
    }
}
