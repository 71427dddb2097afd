/*
 * Holds no state. register adds one new instance of the base disenchanting recipe and one of its
 * extension to Forge's brewing registry.
 */
package com.belnevio.surfacedependency.brewing;

import net.minecraftforge.common.brewing.BrewingRecipeRegistry;

public final class ModBrewingRecipes {
    private ModBrewingRecipes() {
    }

    public static void register() {
        BrewingRecipeRegistry.addRecipe(new DisenchantingBrewingRecipe());
        BrewingRecipeRegistry.addRecipe(new ExtendedDisenchantingBrewingRecipe());
    }
}
