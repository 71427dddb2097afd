// Stand-in for Minecraft 1.20.1's ConsumeItemTrigger: the trigger is only recorded.
package net.minecraft.advancements.critereon;

import host.Out;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    public void m_23682_(ServerPlayer player, ItemStack item) {
        Out.emit("advancement trigger minecraft:consume_item with " + item, player.m_36316_().getName());
    }
}
