// Stand-in for Minecraft 1.20.1's Items: only the vanilla items this mod names, registered under their ids.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_42404_ = register("wheat_seeds", 64);
    public static final Item f_42406_ = register("bread", 64);
    public static final Item f_42413_ = register("coal", 64);
    public static final Item f_42415_ = register("diamond", 64);
    public static final Item f_42451_ = register("redstone", 64);
    public static final Item f_42485_ = register("porkchop", 64);
    public static final Item f_42534_ = register("lapis_lazuli", 64);
    public static final Item f_42577_ = register("pumpkin_seeds", 64);
    public static final Item f_42578_ = register("melon_seeds", 64);
    public static final Item f_42579_ = register("beef", 64);
    public static final Item f_42581_ = register("chicken", 64);
    public static final Item f_42589_ = register("potion", 1);
    public static final Item f_42590_ = register("glass_bottle", 64);
    public static final Item f_42619_ = register("carrot", 64);
    public static final Item f_42620_ = register("potato", 64);
    public static final Item f_42733_ = register("beetroot_seeds", 64);
    public static final Item f_42747_ = register("totem_of_undying", 1);
    public static final Item f_42792_ = register("ancient_debris", 64);
    public static final Item f_151050_ = register("raw_iron", 64);
    public static final Item f_151051_ = register("raw_copper", 64);
    public static final Item f_151053_ = register("raw_gold", 64);
    public static final Item f_265918_ = register("netherite_upgrade_smithing_template", 64);

    private Items() {}

    /**
     * Every item is a plain Item without food or durability, so bread and meats cannot be eaten
     * here, unlike Minecraft.
     */
    private static Item register(String name, int maxStackSize) {
        return ForgeRegistries.ITEMS.register("minecraft:" + name, new Item(new Item.Properties().m_41487_(maxStackSize)));
    }
}
