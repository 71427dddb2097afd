// Stand-in for Minecraft 1.20.1's ItemDisplayContext: only the context this mod renders in.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND
}
