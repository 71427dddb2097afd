/*
 * Implements a 14-unit-tall altar block whose POWDER state counts herb powder from 0 to 4 and
 * whose block entity holds a bound totem, its owner and its type. Placing the altar adds a
 * persistent Forge chunk ticket for its chunk, and removing it drops the bound totem and removes
 * that ticket. Right-click handling tries four branches in order: a sneaking server-side branch
 * that offers spectating players for revival, adding one powder, binding a held totem once powder
 * is full, and an empty-hand status report. The first branch that applies returns, so binding
 * needs all four powder steps first and the revive selection needs a bound totem.
 */
package com.belnevio.surfacedependency.block;

import com.belnevio.surfacedependency.blockentity.AltarOfLifeBlockEntity;
import com.belnevio.surfacedependency.network.OpenReviveSelectionPacket;
import com.belnevio.surfacedependency.network.SDNetwork;
import com.belnevio.surfacedependency.registry.ModItems;

import java.util.ArrayList;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.network.PacketDistributor;

/** 生命神坛：加满草药粉后，手持图腾右键即可绑定 */
public final class AltarOfLifeBlock extends BaseEntityBlock {
    /**
     * Powder count from 0 to 4, where 4 is the full amount that unlocks binding; nothing in this
     * class ever lowers it.
     */
    public static final IntegerProperty POWDER = IntegerProperty.m_61631_("powder", 0, 4);
    /**
     * Full-width box 14 of 16 units tall, returned as the shape for every state.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 14, 16);

    public AltarOfLifeBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(0.8F, 1.0F)
                .m_278166_(PushReaction.BLOCK).m_60955_());
        // New altars start empty, with POWDER 0.
        m_49959_(f_49792_.m_61090_().m_61124_(POWDER, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(POWDER);
    }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return SHAPE; }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AltarOfLifeBlockEntity(pos, state);
    }

    /** 放下神坛时为所处区块添加持久强制加载 ticket。 */
    @Override
    public void m_6807_(BlockState newState, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(newState, level, pos, oldState, isMoving);
        // The ticket is added only on a ServerLevel and only when the two states' m_60734_ values
        // differ, which is the same test the removal handler uses, so adding and removing happen
        // on matching transitions.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel && oldState.m_60734_() != newState.m_60734_()) {
            // Chunk coordinates come from block coordinates shifted right by 4, e.g. x = 37 gives
            // chunk 2 and x = -1 gives chunk -1; the last two arguments add the ticket and make it
            // ticking, and the block position is the ticket owner that the removal call also
            // passes.
            ForgeChunkManager.forceChunk(serverLevel, "surfacedependency", pos, pos.m_123341_() >> 4, pos.m_123343_() >> 4, true, true);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack held = player.m_21120_(hand);
        int powder = state.m_61143_(POWDER);

        // 潜行右键：打开"复活目标选择"界面（仅绑定图腾后）
        if (!level.f_46443_ && player.m_6144_() && player instanceof ServerPlayer sp) {
            // A sneaking server player reaches the selection only when the altar has a bound
            // totem, otherwise they get the requires-totem message; both paths return CONSUME so
            // no later branch runs.
            if (level.m_7702_(pos) instanceof AltarOfLifeBlockEntity altar && altar.hasTotem()) {
                // uuids and names are filled together so index i of each refers to the same
                // player, and only players in SPECTATOR mode are listed.
                ArrayList<UUID> uuids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                for (ServerPlayer target : sp.m_20194_().m_6846_().m_11314_()) {
                    if (target.f_8941_.m_9290_() == GameType.SPECTATOR) {
                        uuids.add(target.m_20148_());
                        names.add(target.m_36316_().getName());
                    }
                }
                // The packet goes only to the clicking player; with no spectators online no screen
                // opens and a message is shown instead.
                if (!uuids.isEmpty()) {
                    SDNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp),
                            new OpenReviveSelectionPacket(pos, uuids, names));
                } else {
                    sp.m_5661_(Component.m_237115_("message.surfacedependency.no_spectators"), true);
                }
                return InteractionResult.CONSUME;
            }
            sp.m_5661_(Component.m_237115_("message.surfacedependency.altar_requires_totem"), true);
            return InteractionResult.CONSUME;
        }

        // 加药粉
        if (held.m_150930_(ModItems.DETOXIFYING_HERB_POWDER.get()) && powder < 4) {
            // Each click adds exactly one powder and only below 4, so powder held at 4 falls
            // through to the later branches; e.g. at POWDER 2 the state becomes 3 and the message
            // reports 3 of 4. The held stack shrinks only when f_35937_ is false.
            if (!level.f_46443_) {
                level.m_7731_(pos, state.m_61124_(POWDER, powder + 1), 3);
                level.m_5594_(null, pos, SoundEvents.f_12376_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
                player.m_5661_(Component.m_237110_("message.surfacedependency.altar_powder", powder + 1, 4), true);
            }
            // Both sides return m_19078_ of the same flag, so client and server agree on the
            // click's result even though the state change runs on one side only.
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // 绑定图腾：药粉加满且尚未绑定时，手持不死图腾或简易图腾右击进行绑定
        if (powder >= 4 && level.m_7702_(pos) instanceof AltarOfLifeBlockEntity altar && !altar.hasTotem()) {
            // Type stays null for any other held item; this branch then returns nothing and
            // control reaches the status check, which accepts only an empty hand.
            AltarOfLifeBlockEntity.TotemType type = null;
            if (held.m_150930_(Items.f_42747_)) type = AltarOfLifeBlockEntity.TotemType.UNDYING;
            if (held.m_150930_(ModItems.RUDIMENTARY_TOTEM.get())) type = AltarOfLifeBlockEntity.TotemType.RUDIMENTARY;
            if (type != null) {
                if (!level.f_46443_) {
                    // The player's UUID and name become the owner; because hasTotem was checked
                    // false above, an already bound altar cannot be rebound here.
                    altar.bind(player.m_20148_(), player.m_36316_().getName(), type);
                    if (!player.m_150110_().f_35937_) held.m_41774_(1);
                    // 触发方块更新，使客户端刷新渲染（显示图腾）
                    level.m_7260_(pos, state, state, 3);
                    player.m_5661_(Component.m_237110_("message.surfacedependency.altar_bound",
                            type == AltarOfLifeBlockEntity.TotemType.UNDYING
                                    ? Component.m_237115_("item.minecraft.totem_of_undying")
                                    : Component.m_237115_("item.surfacedependency.rudimentary_totem")), true);
                }
                return InteractionResult.m_19078_(level.f_46443_);
            }
        }

        // 状态查看：空手右击查看药粉与归属
        if (held.m_41619_() && level.m_7702_(pos) instanceof AltarOfLifeBlockEntity altar) {
            // Status reports the current powder count and, when bound, the owner name and totem
            // type; these messages pass false where the other messages pass true.
            if (!level.f_46443_ && player instanceof ServerPlayer) {
                if (altar.hasTotem()) {
                    player.m_5661_(Component.m_237110_("message.surfacedependency.altar_status_bound",
                            powder, altar.getOwnerName(),
                            altar.getTotemType() == AltarOfLifeBlockEntity.TotemType.UNDYING
                                    ? Component.m_237115_("item.minecraft.totem_of_undying")
                                    : Component.m_237115_("item.surfacedependency.rudimentary_totem")), false);
                } else {
                    player.m_5661_(Component.m_237110_("message.surfacedependency.altar_status_empty", powder), false);
                }
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Reached when no branch applied, e.g. powder in hand at POWDER 4, a totem before powder
        // is full, or a non-totem item on an unbound altar.
        return InteractionResult.PASS;
    }

    /** 神坛被移除：取消持久区块加载。 */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only on a ServerLevel and only when the two states' m_60734_ values differ, the
        // same test used on placement.
        if (state.m_60734_() != newState.m_60734_() && !level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // 掉出当前绑定的图腾实物，避免被拆除/替换时丢失。
            if (level.m_7702_(pos) instanceof AltarOfLifeBlockEntity altar && altar.hasTotem()) {
                // The stack from getDisplayedTotem is dropped at the altar's position so a bound
                // totem is not lost when the altar is broken or replaced.
                m_49840_(level, pos, altar.getDisplayedTotem());
            }
            ForgeChunkManager.forceChunk(serverLevel, "surfacedependency", pos, pos.m_123341_() >> 4, pos.m_123343_() >> 4, false, true);
        }
        // super is called last so the block entity is still read at pos for the totem drop above.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
