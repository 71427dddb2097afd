// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: an open menu that is told when it closes.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    public void removed(Player player) {
    }
}
