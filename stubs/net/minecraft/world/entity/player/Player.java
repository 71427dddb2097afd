// Stand-in for Minecraft 1.20.1's Player: inventory, food, abilities and the item in use.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import host.Out;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private int useItemRemaining;
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, GameProfile profile) {
        super(level, profile.getId());
        this.profile = profile;
    }

    public abstract boolean m_7500_();

    public GameProfile m_36316_() { return profile; }
    public FoodData m_36324_() { return foodData; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    /**
     * Any hand but the main hand gives the empty stack in this stub, unlike Minecraft, where the
     * off hand holds its own stack.
     */
    @Override
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.f_41583_; }

    public void setItemInHand(ItemStack stack) { inventory.f_35974_.set(inventory.selected, stack); }

    /** As vanilla: creative and spectator players are invulnerable. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !m_7500_() && !m_5833_() && super.m_6469_(source, amount);
    }

    public void m_5661_(Component message, boolean actionBar) {
        Out.line(profile.getName() + (actionBar ? " [action bar] " : " [chat] ") + message.getString());
    }

    /**
     * The stack is only printed here, while Minecraft spawns it into the world as an item entity.
     */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        Out.line(profile.getName() + " drops " + stack);
    }

    public void m_36246_(Stat<?> stat) { Out.emit("stat " + stat, profile.getName()); }

    public void m_5893_(MenuProvider provider) {
    }

    public void startUsingItem(InteractionHand hand) { useItemRemaining = m_21120_(hand).getUseDuration(); }
    public boolean isUsingItem() { return useItemRemaining > 0; }
    public int useItemRemaining() { return useItemRemaining; }
    public void stopUsingItem() { useItemRemaining = 0; }
}
