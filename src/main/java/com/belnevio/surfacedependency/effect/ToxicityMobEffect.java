/*
 * Declares a harmful effect colored 0x7AA35A that adds no attribute modifiers or per-tick
 * behaviour itself.
 */
package com.belnevio.surfacedependency.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public final class ToxicityMobEffect extends MobEffect {
    public ToxicityMobEffect() {
        super(MobEffectCategory.HARMFUL, 0x7AA35A);
    }
}
