// Stand-in for Minecraft 1.20.1's CompassItem: a compass reads lodestone tags the mod writes itself.
package net.minecraft.world.item;

public class CompassItem extends Item {
    public CompassItem(Properties properties) { super(properties); }
}
