/*
 * Renders the stack that getDisplayedTotem returns, drawn above the altar block. The item bobs and
 * spins, driven by the level's game time. The ItemRenderer is taken once from the provider context
 * when the renderer is built, and every later frame reuses it.
 */
package com.belnevio.surfacedependency.client;

import com.belnevio.surfacedependency.blockentity.AltarOfLifeBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class AltarOfLifeRenderer implements BlockEntityRenderer<AltarOfLifeBlockEntity> {
    private final ItemRenderer itemRenderer;

    public AltarOfLifeRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.m_234447_();
    }

    /**
     * Draws the altar's displayed totem floating above the block. If the stack is empty,
     * nothing is drawn.
     */
    @Override
    public void m_6922_(AltarOfLifeBlockEntity altar, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack totem = altar.getDisplayedTotem();
        if (totem.m_41619_()) {
            return;
        }

        // Without a level the clock stays at 0, so only partialTick moves the item and the motion
        // is nearly still.
        long gameTime = altar.m_58904_() == null ? 0L : altar.m_58904_().m_46467_();
        // Adding partialTick smooths the motion between ticks. The sine is scaled by 0.04, which
        // keeps the bob within ±0.04 of the base height. At 0.08 per tick, one cycle takes about
        // 78.5 ticks (2π / 0.08).
        float bob = (float) Math.sin((gameTime + partialTick) * 0.08F) * 0.04F;
        poseStack.m_85836_();
        // The offsets 0.5 and 0.5 keep the item over the block's middle, and 1.03 + bob lifts it
        // just above the top.
        poseStack.m_85837_(0.5D, 1.03D + bob, 0.5D);
        // The spin angle grows by 2.0 for every tick of game time plus partialTick.
        poseStack.m_252781_(Axis.f_252436_.m_252977_((gameTime + partialTick) * 2.0F));
        poseStack.m_85841_(0.75F, 0.75F, 0.75F);
        // The stack is drawn with the GROUND display context, the altar's packed light and
        // overlay, and the altar's level, which may be null here.
        itemRenderer.m_269128_(totem, ItemDisplayContext.GROUND, packedLight, packedOverlay, poseStack, bufferSource, altar.m_58904_(), 0);
        poseStack.m_85849_();
    }
}
