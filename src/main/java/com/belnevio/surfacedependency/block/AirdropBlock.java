/*
 * Defines the airdrop crate block, whose only added state is the OPEN flag, false by default. Each
 * placed crate gets its own AirdropBlockEntity, which holds the loot and is shown to the player as
 * a menu when the crate is used on the server.
 */
package com.belnevio.surfacedependency.block;

import com.belnevio.surfacedependency.blockentity.AirdropBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The airdrop crate. OPEN is true while at least one player has its menu open.
 */
public final class AirdropBlock extends BaseEntityBlock {
    /**
     * Appears in the state text as open=true or open=false. The tests read it to tell whether a
     * menu is being held open, and a spectator's use leaves it false.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public AirdropBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2.5F, 6.0F));
        // A freshly placed or landed crate therefore starts as open=false until someone opens its
        // menu.
        m_49959_(f_49792_.m_61090_().m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OPEN);
    }

    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AirdropBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu opens on the server; its chest menu calls the crate's startOpen and stopOpen.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof AirdropBlockEntity airdrop) {
            player.m_5893_(airdrop);
        }
        // The result depends on the same flag that gates the menu above, so the client and the
        // server return matching results for one use.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
