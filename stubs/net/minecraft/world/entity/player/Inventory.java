// Stand-in for Minecraft 1.20.1's Inventory: the 36 main slots, the selected one in hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) { this.f_35978_ = player; }

    public ItemStack getSelected() { return f_35974_.get(selected); }

    /** Merges into matching stacks, then fills free slots; true when all of it fitted. */
    public boolean m_36054_(ItemStack stack) {
        // Merges into stacks in slot order, where Minecraft tries the selected slot and the
        // offhand first and puts a damaged item in a free slot of its own.
        for (ItemStack existing : f_35974_) {
            if (stack.m_41619_()) break;
            if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack)) {
                int moved = Math.min(stack.m_41613_(), Math.max(0, existing.m_41741_() - existing.m_41613_()));
                existing.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }

    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack)) f_35978_.m_36176_(stack, false);
    }

    /** Each stack's inventoryTick, as the player's tick does. */
    public void tick() {
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack stack = f_35974_.get(i);
            if (!stack.m_41619_()) stack.inventoryTick(f_35978_.m_9236_(), f_35978_, i, i == selected);
        }
    }
}
