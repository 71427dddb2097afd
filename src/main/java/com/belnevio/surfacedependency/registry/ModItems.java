/*
 * Declares the mod's item register: three plain items, two block items, three items from their own
 * classes, a herb item bound to its block, and two disenchanting potions that differ only in
 * constructor argument. Block-backed items read their block from ModBlocks inside the supplier, so
 * blocks must already be registered when items are built.
 */
package com.belnevio.surfacedependency.registry;

import com.belnevio.surfacedependency.item.AirdropCompassItem;
import com.belnevio.surfacedependency.item.DetoxHerbBreadItem;
import com.belnevio.surfacedependency.item.DisenchantingPotionItem;
import com.belnevio.surfacedependency.item.OxygenTankItem;
import com.belnevio.surfacedependency.item.PurifyingHerbItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "surfacedependency");

    public static final RegistryObject<Item> COPPER_INNER_LINER = ITEMS.register("copper_inner_liner",
            () -> new Item(new Item.Properties()));

    /**
     * The block item links this placeable item to ModBlocks.AIRDROP, and its key matches the
     * block's so both share the surfacedependency:airdrop id.
     */
    public static final RegistryObject<Item> AIRDROP = ITEMS.register("airdrop",
            () -> new BlockItem(ModBlocks.AIRDROP.get(), new Item.Properties()));

    public static final RegistryObject<Item> AIRDROP_COMPASS = ITEMS.register("airdrop_compass",
            AirdropCompassItem::new);

    public static final RegistryObject<Item> OXYGEN_TANK = ITEMS.register("oxygen_tank",
            OxygenTankItem::new);

    /**
     * PurifyingHerbItem gets the PURIFYING_HERB block as its only constructor argument, resolved
     * when the supplier runs.
     */
    public static final RegistryObject<Item> PURIFYING_HERB = ITEMS.register("purifying_herb",
            () -> new PurifyingHerbItem(ModBlocks.PURIFYING_HERB.get()));

    public static final RegistryObject<Item> DETOX_HERB_BREAD = ITEMS.register("detox_herb_bread",
            DetoxHerbBreadItem::new);

    public static final RegistryObject<Item> DETOXIFYING_HERB_POWDER = ITEMS.register("detoxifying_herb_powder",
            () -> new Item(new Item.Properties()));

    /**
     * 6000 here against 12000 for the long variant is the only difference between the two potions;
     * the long one passes double the value.
     */
    public static final RegistryObject<Item> DISENCHANTING_POTION = ITEMS.register("disenchanting_potion",
            () -> new DisenchantingPotionItem(6000));

    public static final RegistryObject<Item> LONG_DISENCHANTING_POTION = ITEMS.register("long_disenchanting_potion",
            () -> new DisenchantingPotionItem(12000));

    public static final RegistryObject<Item> ALTAR_OF_LIFE = ITEMS.register("altar_of_life",
            () -> new BlockItem(ModBlocks.ALTAR_OF_LIFE.get(), new Item.Properties()));

    /**
     * The call with 1 is the only non-default property among the plain Item entries.
     */
    public static final RegistryObject<Item> RUDIMENTARY_TOTEM = ITEMS.register("rudimentary_totem",
            () -> new Item(new Item.Properties().m_41487_(1)));

    private ModItems() {}
}
