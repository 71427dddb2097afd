// Stand-in for Minecraft 1.20.1's ItemRenderer: prints each item it is asked to render, with the pose.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import host.Out;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
                          MultiBufferSource buffer, @Nullable Level level, int seed) {
        Out.line("  item " + stack + " (" + context + ")" + poseStack.describe());
    }
}
