// Stand-in for Minecraft 1.20.1's FluidState: the flat world holds no fluid.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean m_76170_() { return false; }
}
