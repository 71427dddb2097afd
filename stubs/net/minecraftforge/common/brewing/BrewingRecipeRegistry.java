// Stand-in for Forge's BrewingRecipeRegistry: the registered recipes; the first that gives an output wins.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class BrewingRecipeRegistry {
    /**
     * The list starts empty here, unlike Forge, which registers its vanilla brewing recipe first.
     */
    private static final List<IBrewingRecipe> RECIPES = new ArrayList<>();

    private BrewingRecipeRegistry() {}

    public static boolean addRecipe(IBrewingRecipe recipe) { return RECIPES.add(recipe); }

    public static List<IBrewingRecipe> getRecipes() { return RECIPES; }

    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (input.m_41619_() || input.m_41613_() != 1 || ingredient.m_41619_()) return ItemStack.f_41583_;
        for (IBrewingRecipe recipe : RECIPES) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.m_41619_()) return output;
        }
        return ItemStack.f_41583_;
    }
}
