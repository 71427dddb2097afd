/*
 * Declares a harmful effect that adds -6.0 to attribute f_22276_ while active. The amount is
 * multiplied by the amplifier plus one, so level II gives -12.0.
 */
package com.belnevio.surfacedependency.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class LifeWeaknessMobEffect extends MobEffect {
    public LifeWeaknessMobEffect() {
        super(MobEffectCategory.HARMFUL, 0x68435C);
        this.m_19472_(Attributes.f_22276_, "5c4c8590-9c8e-4ca8-a7ee-5a15f760a061", -6.0D, AttributeModifier.Operation.ADDITION);
    }
}
