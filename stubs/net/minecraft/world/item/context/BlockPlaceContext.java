// Stand-in for Minecraft 1.20.1's BlockPlaceContext: the clicked block if replaceable, else the one above it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getPlayer(), context.getHand(), context.m_8083_());
        this.replaceClicked = context.getLevel().m_8055_(context.m_8083_()).m_247087_();
    }

    @Override
    public BlockPos m_8083_() { return replaceClicked ? super.m_8083_() : super.m_8083_().m_7494_(); }

    public boolean canPlace() { return getLevel().m_8055_(m_8083_()).m_247087_(); }
}
