// Stand-in for Minecraft 1.20.1's PotionUtils: the potion named by a stack's "Potion" tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    private PotionUtils() {}

    public static Potion m_43579_(ItemStack stack) {
        String name = stack.m_41783_() == null ? "" : stack.m_41783_().m_128461_("Potion");
        return Potions.BY_NAME.getOrDefault(name, Potions.EMPTY);
    }
}
