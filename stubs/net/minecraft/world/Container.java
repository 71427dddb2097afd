// Stand-in for Minecraft 1.20.1's Container (with Clearable's clearContent): only what this mod calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    boolean m_7983_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();
    void m_6211_();

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }
}
