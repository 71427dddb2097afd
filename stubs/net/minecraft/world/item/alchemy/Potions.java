// Stand-in for Minecraft 1.20.1's Potions: the empty potion and the one this mod brews from.
package net.minecraft.world.item.alchemy;

import java.util.Map;

public final class Potions {
    public static final Potion EMPTY = new Potion("empty");
    public static final Potion f_43602_ = new Potion("awkward");
    public static final Map<String, Potion> BY_NAME = Map.of("minecraft:empty", EMPTY, "minecraft:awkward", f_43602_);

    private Potions() {}
}
