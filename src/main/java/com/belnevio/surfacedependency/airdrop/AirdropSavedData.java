/*
 * Persists the airdrop schedule in one saved-data entry: the next spawn day, the spawn day of the
 * tracked drop and that drop's position. -1 marks an unset day and a null position means no
 * tracked drop. clearActive resets the spawn day to -1 whenever it clears the position.
 */
package com.belnevio.surfacedependency.airdrop;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class AirdropSavedData extends SavedData {
    public static final String NAME = "surface_dependency_airdrop";

    private long nextSpawnDay = -1L;
    private long activeSpawnDay = -1L;
    private BlockPos activePos;

    public static AirdropSavedData load(CompoundTag tag) {
        AirdropSavedData data = new AirdropSavedData();
        data.nextSpawnDay = tag.m_128454_("NextSpawnDay");
        data.activeSpawnDay = tag.m_128454_("ActiveSpawnDay");
        // The position is rebuilt only when the HasActive flag written on save is true, so a
        // cleared drop loads back as null.
        if (tag.m_128471_("HasActive")) {
            data.activePos = new BlockPos(tag.m_128451_("ActiveX"), tag.m_128451_("ActiveY"), tag.m_128451_("ActiveZ"));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("NextSpawnDay", nextSpawnDay);
        tag.m_128356_("ActiveSpawnDay", activeSpawnDay);
        // The flag records a null position, and the coordinates are written only when a position
        // exists.
        tag.m_128379_("HasActive", activePos != null);
        if (activePos != null) {
            tag.m_128405_("ActiveX", activePos.m_123341_());
            tag.m_128405_("ActiveY", activePos.m_123342_());
            tag.m_128405_("ActiveZ", activePos.m_123343_());
        }
        return tag;
    }

    public long getNextSpawnDay() {
        return nextSpawnDay;
    }

    public void setNextSpawnDay(long value) {
        this.nextSpawnDay = value;
        // Every mutator ends with setDirty(), and any new mutator should do the same.
        m_77762_();
    }

    public BlockPos getActivePos() {
        return activePos;
    }

    public long getActiveSpawnDay() {
        return activeSpawnDay;
    }

    public void setActive(BlockPos pos, long day) {
        this.activePos = pos;
        this.activeSpawnDay = day;
        m_77762_();
    }

    public void clearActive() {
        this.activePos = null;
        this.activeSpawnDay = -1L;
        m_77762_();
    }
}
