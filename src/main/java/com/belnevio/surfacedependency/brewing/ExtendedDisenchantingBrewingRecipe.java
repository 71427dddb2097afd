/*
 * Implements the second brewing step as a Forge IBrewingRecipe. isInput accepts only stacks that
 * match DISENCHANTING_POTION, and isIngredient accepts only Items.f_42451_. getOutput repeats both
 * tests before it builds the long potion.
 */
package com.belnevio.surfacedependency.brewing;

import com.belnevio.surfacedependency.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.brewing.IBrewingRecipe;

/**
 * Second brewing step: a disenchanting potion plus redstone becomes a long
 * disenchanting potion.
 */
public final class ExtendedDisenchantingBrewingRecipe implements IBrewingRecipe {
    @Override
    public boolean isInput(ItemStack input) {
        return input.m_150930_(ModItems.DISENCHANTING_POTION.get());
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_150930_(Items.f_42451_);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        // A pair the brewing stand did not check first still cannot produce the long potion. It
        // falls back to ItemStack.f_41583_.
        if (!isInput(input) || !isIngredient(ingredient)) {
            return ItemStack.f_41583_;
        }

        // Each call builds a new stack of one item, so nothing from the input stack is carried
        // over.
        return new ItemStack(ModItems.LONG_DISENCHANTING_POTION.get());
    }
}
