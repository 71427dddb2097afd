/*
 * Declares a beneficial effect colored 0x6FAF58, with no attribute modifiers or overridden
 * behaviour of its own.
 */
package com.belnevio.surfacedependency.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class ToxinResistanceMobEffect extends MobEffect {
    public ToxinResistanceMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x6FAF58);
    }
}
