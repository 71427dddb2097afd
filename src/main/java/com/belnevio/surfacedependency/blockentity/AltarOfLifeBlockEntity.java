/*
 * Records the player an altar is bound to, that player's name and the kind of totem it holds, and
 * keeps LifeAltarRegistry in step with the binding. bind and clearBinding remove any earlier
 * owner's entry before changing fields, while onLoad and m_7651_ add and remove the entry on the
 * server over the block's lifetime. The three values are saved to NBT; onDataPacket applies a
 * received tag through the same load method, so getDisplayedTotem can show the matching item.
 */
package com.belnevio.surfacedependency.blockentity;

import com.belnevio.surfacedependency.altar.LifeAltarRegistry;
import com.belnevio.surfacedependency.registry.ModBlockEntities;
import com.belnevio.surfacedependency.registry.ModItems;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class AltarOfLifeBlockEntity extends BlockEntity {
    /**
     * NONE means no totem; hasTotem and getDisplayedTotem both test for it.
     */
    public enum TotemType {
        NONE,
        RUDIMENTARY,
        UNDYING
    }

    @Nullable
    private UUID owner;
    /**
     * Empty whenever no owner is bound.
     */
    private String ownerName = "";
    private TotemType totemType = TotemType.NONE;

    public AltarOfLifeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ALTAR_OF_LIFE.get(), pos, state);
    }

    @Nullable
    public UUID getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public TotemType getTotemType() {
        return totemType;
    }

    public boolean hasTotem() {
        return totemType != TotemType.NONE;
    }

    /**
     * Rebinding moves the registry entry: the earlier owner's entry for this position is removed
     * before the new owner is registered.
     */
    public void bind(UUID owner, String ownerName, TotemType totemType) {
        if (this.owner != null) {
            LifeAltarRegistry.unregister(this.owner, f_58857_, m_58899_());
        }
        this.owner = owner;
        this.ownerName = ownerName;
        this.totemType = totemType;
        m_6596_();
        LifeAltarRegistry.register(owner, f_58857_, m_58899_());
    }

    /**
     * Removes the registry entry before the fields are reset, since unregister needs the old
     * owner.
     */
    public void clearBinding() {
        if (owner != null) {
            LifeAltarRegistry.unregister(owner, f_58857_, m_58899_());
        }
        owner = null;
        ownerName = "";
        totemType = TotemType.NONE;
        m_6596_();
    }

    /**
     * NONE, and any later value without a case, shows the empty stack.
     */
    public ItemStack getDisplayedTotem() {
        return switch (totemType) {
            case UNDYING -> new ItemStack(Items.f_42747_);
            case RUDIMENTARY -> new ItemStack(ModItems.RUDIMENTARY_TOTEM.get());
            default -> ItemStack.f_41583_;
        };
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The owner comes from saved data, so the registry entry is rebuilt each time the altar
        // loads.
        if (!f_58857_.f_46443_ && owner != null) {
            LifeAltarRegistry.register(owner, f_58857_, m_58899_());
        }
    }

    @Override
    public void m_7651_() {
        // This position is removed from the registry for its owner before the inherited call, on
        // the server side only, as in onLoad.
        if (!f_58857_.f_46443_ && owner != null) {
            LifeAltarRegistry.unregister(owner, f_58857_, m_58899_());
        }
        super.m_7651_();
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    /**
     * A packet without a tag is ignored and leaves the client's fields unchanged.
     */
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) {
            m_142466_(tag);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Owner is written only when bound; load uses the m_128403_ check to turn a missing key
        // back into null.
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
        tag.m_128359_("OwnerName", ownerName);
        tag.m_128359_("TotemType", totemType.name());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        ownerName = tag.m_128461_("OwnerName");
        // A name that valueOf rejects, such as a missing or unknown value, falls back to NONE and
        // does not fail the load.
        try {
            totemType = TotemType.valueOf(tag.m_128461_("TotemType"));
        } catch (Exception ignored) {
            totemType = TotemType.NONE;
        }
    }
}
