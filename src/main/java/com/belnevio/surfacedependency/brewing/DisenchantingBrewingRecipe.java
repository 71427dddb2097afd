package com.belnevio.surfacedependency.brewing;

import com.belnevio.surfacedependency.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.IBrewingRecipe;

/**
 * Brewing rule: a potion bottle holding an awkward potion, plus detoxifying
 * herb powder, brews into one disenchanting potion.
 */
public final class DisenchantingBrewingRecipe implements IBrewingRecipe {
    @Override
    public boolean isInput(ItemStack input) {
        return input.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(input) == Potions.f_43602_;
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_150930_(ModItems.DETOXIFYING_HERB_POWDER.get());
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // Both sides are checked again, so no pair that the two tests reject yields the potion. A
        // mismatch returns an empty stack.
        if (!isInput(input) || !isIngredient(ingredient)) {
            return ItemStack.f_41583_;
        }

        return new ItemStack(ModItems.DISENCHANTING_POTION.get());
    }
}
