// Stand-in for Minecraft 1.20.1's GuiGraphics: a recorder that prints each draw call.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import host.Out;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    /**
     * The shadow flag is ignored and x comes back unchanged, whereas Minecraft draws the shadow
     * when asked and returns the x just past the text.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        Out.line(String.format("  string \"%s\" at %d,%d color #%06X%s", text, x, y, color, pose.describe()));
        return x;
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        Out.line(String.format("  centered string \"%s\" at %d,%d color #%06X%s", text.getString(), x, y, color, pose.describe()));
    }

    public void m_280163_(ResourceLocation atlas, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(atlas, x, y, width, height);
    }

    public void m_280411_(ResourceLocation atlas, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        blit(atlas, x, y, width, height);
    }

    private void blit(ResourceLocation atlas, int x, int y, int width, int height) {
        boolean found = GuiGraphics.class.getClassLoader().getResource("assets/" + atlas.m_135827_() + "/" + atlas.m_135815_()) != null;
        Out.line(String.format("  blit %s at %d,%d size %dx%d%s%s", atlas, x, y, width, height, pose.describe(), found ? "" : " (texture missing)"));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        Out.line(String.format("  item %s at %d,%d%s", stack, x, y, pose.describe()));
    }

    public void background() { Out.line("  background"); }
}
