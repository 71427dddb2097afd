// Stand-in for Minecraft 1.20.1's ChestMenu: opening and closing it reach the container's startOpen/stopOpen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    private ChestMenu(int containerId, Inventory inventory, Container container) {
        super(containerId);
        this.container = container;
        container.m_5856_(inventory.f_35978_);
    }

    public static ChestMenu m_39237_(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, inventory, container);
    }

    public Container getContainer() { return container; }

    /**
     * Minecraft's ChestMenu also calls the base removed to handle the carried stack; this stub
     * only calls stopOpen.
     */
    @Override
    public void removed(Player player) { container.m_5785_(player); }
}
