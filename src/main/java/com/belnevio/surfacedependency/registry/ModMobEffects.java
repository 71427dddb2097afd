/*
 * Declares the mod's mob effect register with four effects, toxicity, toxin_resistance,
 * natural_decomposition and life_weakness, each built from its class's no-argument constructor.
 */
package com.belnevio.surfacedependency.registry;

import com.belnevio.surfacedependency.effect.LifeWeaknessMobEffect;
import com.belnevio.surfacedependency.effect.NaturalDecompositionMobEffect;
import com.belnevio.surfacedependency.effect.ToxicityMobEffect;
import com.belnevio.surfacedependency.effect.ToxinResistanceMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMobEffects {
    /**
     * Like the other registers here, it does nothing until added to the mod event bus, and get()
     * on these fields throws before registration finishes.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "surfacedependency");

    /**
     * Other code fetches an effect through its field, for example TOXICITY.get() for
     * surfacedependency:toxicity; renaming a key changes that id for saved effect instances too.
     */
    public static final RegistryObject<MobEffect> TOXICITY = MOB_EFFECTS.register("toxicity", ToxicityMobEffect::new);
    public static final RegistryObject<MobEffect> TOXIN_RESISTANCE = MOB_EFFECTS.register("toxin_resistance", ToxinResistanceMobEffect::new);
    public static final RegistryObject<MobEffect> NATURAL_DECOMPOSITION = MOB_EFFECTS.register("natural_decomposition", NaturalDecompositionMobEffect::new);
    public static final RegistryObject<MobEffect> LIFE_WEAKNESS = MOB_EFFECTS.register("life_weakness", LifeWeaknessMobEffect::new);

    private ModMobEffects() {}
}
