// Stand-in for Minecraft 1.20.1's LivingEntity: health, effects and death as the mod sees them.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20.0F;

    protected LivingEntity(Level level, UUID uuid) { super(level, uuid); }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.getEffect());
        boolean changed = old == null ? effects.put(instance.getEffect(), instance) == null : old.update(instance);
        m_21153_(health);
        return changed;
    }

    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }

    /** 20 plus the additive max-health modifiers of the active effects. */
    public float m_21233_() {
        double max = Attributes.f_22276_.defaultValue();
        for (MobEffectInstance instance : effects.values()) {
            AttributeModifier modifier = instance.getEffect().modifiers().get(Attributes.f_22276_);
            if (modifier != null && modifier.operation() == AttributeModifier.Operation.ADDITION) {
                max += modifier.amount() * (instance.getAmplifier() + 1);
            }
        }
        return (float) Math.max(1.0D, max);
    }

    /** Takes the damage; at 0 health posts LivingDeathEvent and dies unless it is cancelled. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0.0F) return false;
        // Takes off the full amount, with none of the armor, absorption, invulnerability ticks or
        // hurt events that Minecraft applies before health drops.
        health = Math.max(0.0F, health - amount);
        if (health <= 0.0F && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            die(source);
        }
        return true;
    }

    protected void die(DamageSource source) {
    }

    /** Counts every effect down by a tick and removes the expired ones. */
    public void tickEffects() {
        // Only counts the effects down; regeneration, wither and the others do nothing per tick
        // here, unlike Minecraft, which applies each effect's tick.
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (!instance.tick()) effects.remove(instance.getEffect());
        }
        m_21153_(health);
    }
}
