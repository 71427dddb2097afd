// Stand-in for Minecraft 1.20.1's ItemStack: item, count, damage and tag.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    @Nullable
    private final Item item;
    private int count;
    private int damage;
    @Nullable
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public int m_41613_() { return count; }
    public void setCount(int count) { this.count = count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41741_() { return item == null ? 64 : item.getMaxStackSize(); }
    public void m_41769_(int increment) { count += increment; }
    public void m_41774_(int decrement) { count -= decrement; }
    public boolean m_41782_() { return tag != null; }
    @Nullable public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void setTag(@Nullable CompoundTag tag) { this.tag = tag; }

    public boolean m_150930_(Item item) { return !m_41619_() && this.item == item; }

    public static boolean m_150942_(ItemStack stack, ItemStack other) {
        return stack.item == other.item && Objects.equals(stack.tag, other.tag);
    }

    public int m_41773_() { return damage; }
    public int m_41776_() { return item == null ? 0 : item.getMaxDamage(); }
    public int getUseDuration() { return m_41619_() ? 0 : item.m_8105_(this); }

    /** As vanilla: a damageable stack takes the damage (not in creative) and breaks at its max damage. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || m_41776_() <= 0) return;
        if (entity instanceof Player player && player.m_150110_().f_35937_) return;
        // Unbreaking is not applied here, while Minecraft may skip the damage for a stack
        // enchanted with it.
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        item.m_6883_(this, level, entity, slot, selected);
    }

    public ItemStack copy() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    @Override
    public String toString() {
        if (m_41619_()) return "empty";
        // Damage and tag are added here, while Minecraft prints only the count and the item.
        return count + " " + item + (damage > 0 ? " (damage " + damage + "/" + m_41776_() + ")" : "") + (tag != null ? " " + tag : "");
    }
}
