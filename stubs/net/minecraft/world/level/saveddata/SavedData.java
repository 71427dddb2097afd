// Stand-in for Minecraft 1.20.1's SavedData.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** Saved data lives in memory for the world's life in the stand-in, so nothing waits to be written. */
    public void m_77762_() {
    }
}
