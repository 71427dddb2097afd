package com.belnevio.surfacedependency.item;

import com.belnevio.surfacedependency.airdrop.AirdropManager;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AirdropCompassItem extends CompassItem {
    public AirdropCompassItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int index, boolean selected) {
        super.m_6883_(stack, level, entity, index, selected);
        // The tag is written only on a ServerLevel. Any other level returns here, after the
        // superclass tick has already run.
        if (level.f_46443_ || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // Only the overworld updates the tag. Its key is written
        // as the target dimension, so the stored position and dimension always match.
        if (serverLevel.m_46472_() != Level.f_46428_) {
            return;
        }

        // Reuse the lodestone tags so the compass needle points at the tracked airdrop
        BlockPos target = AirdropManager.getTrackedAirdrop(serverLevel.m_7654_());
        CompoundTag tag = stack.m_41784_();
        if (target != null) {
            tag.m_128365_("LodestonePos", NbtUtils.m_129224_(target));
            tag.m_128359_("LodestoneDimension", Level.f_46428_.m_135782_().toString());
            // False keeps the target from depending on a lodestone block existing at that
            // position.
            tag.m_128379_("LodestoneTracked", false);
        } else {
            tag.m_128473_("LodestonePos");
            tag.m_128473_("LodestoneDimension");
            tag.m_128473_("LodestoneTracked");
        }
    }
}
