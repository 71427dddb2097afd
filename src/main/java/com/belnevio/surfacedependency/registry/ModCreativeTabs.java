/*
 * Registers one creative mode tab under surfacedependency:surface_dependency. Its builder takes a
 * translatable component from the creativetab key, an icon supplier that makes an oxygen tank
 * stack, and a lambda that hands the tab's contents to an output.
 */
package com.belnevio.surfacedependency.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "surfacedependency");

    public static final RegistryObject<CreativeModeTab> SURFACE_DEPENDENCY = TABS.register("surface_dependency",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.surfacedependency.surface_dependency"))
                    .m_257737_(() -> new ItemStack(ModItems.OXYGEN_TANK.get()))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.OXYGEN_TANK.get());
                        output.m_246326_(ModItems.COPPER_INNER_LINER.get());
                        output.m_246326_(ModItems.PURIFYING_HERB.get());
                        output.m_246326_(ModItems.DETOX_HERB_BREAD.get());
                        output.m_246326_(ModItems.DETOXIFYING_HERB_POWDER.get());
                        output.m_246326_(ModItems.DISENCHANTING_POTION.get());
                        output.m_246326_(ModItems.LONG_DISENCHANTING_POTION.get());
                        output.m_246326_(ModItems.AIRDROP_COMPASS.get());
                        output.m_246326_(ModItems.AIRDROP.get());
                        output.m_246326_(ModItems.ALTAR_OF_LIFE.get());
                        output.m_246326_(ModItems.RUDIMENTARY_TOTEM.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {}
}
