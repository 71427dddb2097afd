// Stand-in for Minecraft 1.20.1's BlockItem: places its block on the clicked face as vanilla.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        if (!place.canPlace()) return InteractionResult.FAIL;
        BlockState state = m_5965_(place);
        if (state == null) return InteractionResult.FAIL;
        // No placement sound is played here, unlike Minecraft's block item, which plays the
        // block's place sound.
        place.getLevel().m_7731_(place.m_8083_(), state, 11);
        if (!place.getPlayer().m_150110_().f_35937_) place.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(place.getLevel().f_46443_);
    }

    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        return state != null && state.canSurvive(context.getLevel(), context.m_8083_()) ? state : null;
    }
}
