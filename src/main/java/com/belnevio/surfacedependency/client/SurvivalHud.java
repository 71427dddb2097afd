/*
 * On each RenderGuiOverlayEvent.Post, draws a panel in the bottom-right corner using only the
 * static fields of ClientSurvivalData. The panel has a stress icon on top, then an oxygen bar,
 * then a toxicity bar. Each bar is followed by a percentage label. Every position is worked out
 * from the scaled window size on each call.
 */
package com.belnevio.surfacedependency.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "surfacedependency", value = Dist.CLIENT)
public final class SurvivalHud {
    private static final ResourceLocation OXYGEN_BG = new ResourceLocation("surfacedependency", "textures/gui/oxygen_icon.png");     //氧气槽背景
    private static final ResourceLocation OXYGEN_FILL = new ResourceLocation("surfacedependency", "textures/gui/oxygen_fill.png");
    private static final ResourceLocation TOX_BG = new ResourceLocation("surfacedependency", "textures/gui/toxicity_background.png");       //毒性槽背景
    private static final ResourceLocation[] TOX = {       //毒性填充
            new ResourceLocation("surfacedependency", "textures/gui/toxicity_segment_full1.png"),         //毒性填充1格
            new ResourceLocation("surfacedependency", "textures/gui/toxicity_segment_full2.png"),         //毒性填充2格
            new ResourceLocation("surfacedependency", "textures/gui/toxicity_segment_full3.png"),         //毒性填充3格
            new ResourceLocation("surfacedependency", "textures/gui/toxicity_segment_full4.png")          //毒性填充4格
    };
    //压力值图标
    private static final ResourceLocation[] STRESS = {
            new ResourceLocation("surfacedependency", "textures/gui/stress_icon1.png"),
            new ResourceLocation("surfacedependency", "textures/gui/stress_icon2.png"),
            new ResourceLocation("surfacedependency", "textures/gui/stress_icon3.png"),
            new ResourceLocation("surfacedependency", "textures/gui/stress_icon4.png")
    };

    private SurvivalHud() {
    }

    // 在原版 HUD 绘制完成后，添加我们自己的生存信息显示（压力、氧气与毒性）。
    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        // 取当前 Minecraft 客户端实例，如果玩家不存在或隐藏 GUI 选项打开则不渲染我们的HUD。
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) {
            return;
        }
        // 从事件中获取 GUI 绘制上下文与当前窗口缩放分辨率
        GuiGraphics g = event.getGuiGraphics();
        int w = event.getWindow().m_85445_();
        int h = event.getWindow().m_85446_();

        final int margin = 5;
        final int gap = 1;
        final int barW = 52;
        final int barH = 26;
        final int textAreaW = 22;
        // Each bar row is the 52-wide bar plus 22 pixels for its label. x keeps the whole row 5
        // pixels from the right edge; for example, a 320-wide window gives x = 320 - 74 - 5 = 241.
        final int groupW = barW + textAreaW;

        final int stressW = 16;
        final int stressH = 16;
        final int x = w - groupW - margin;

        final int rightEdge = w - margin;
        final int bottom = h - margin;
        final int toxY = bottom - barH;
        final int oxyY = toxY - gap - barH;
        // Rows stack upward from the bottom margin with 1-pixel gaps. In a 240-high window, toxY
        // is 209, oxyY is 182 and stressY is 165.
        final int stressY = oxyY - gap - stressH;
        // Stress is integer-divided by the ticks per stage and clamped to 0..3 to index STRESS.
        // For example, stress 250 at 100 ticks per stage gives stage 2, and any value from 300 up
        // shows the last icon.
        final int stressStage = Math.min(3, Math.max(0, ClientSurvivalData.stress / Math.max(1, ClientSurvivalData.stressStageTicks)));

        // The stress icon lines up with the right edge, not with x, so it does not sit above the
        // label column.
        final int stressX = rightEdge - stressW;

        g.m_280411_(STRESS[stressStage], stressX, stressY, stressW, stressH, 0.0F, 0.0F, 64, 64, 64, 64);

        // 计算氧气填充比例：oxygen/maxOxygen，并裁剪到 [0,1] 之间。
        double oxygenRatio = Math.max(0.0D, Math.min(1.0D, (double) ClientSurvivalData.oxygen / ClientSurvivalData.maxOxygen));

        // 氧气槽
        g.m_280411_(OXYGEN_BG, x, oxyY, barW, barH, 0.0F, 0.0F, 128, 64, 128, 64);

        final int oxygenFillX = x + 15;
        final int oxygenFillY = oxyY + 10;
        final int oxygenFillMaxW = 33;
        final int oxygenFillH = 7;

        // The fill width is rounded to whole pixels of the 33-pixel track; for example, 40 of 100
        // oxygen gives 13.2, which rounds to 13. A width of 0 draws nothing.
        int oxygenFillW = (int) Math.round(oxygenFillMaxW * oxygenRatio);
        if (oxygenFillW > 0) {
            g.m_280163_(OXYGEN_FILL, oxygenFillX, oxygenFillY, 0.0F, 0.0F, oxygenFillW, oxygenFillH, 32, 32);
        }

        // The label uses the clamped ratio, so oxygen above the maximum still reads 100%.
        String oxygenPercent = ((int) Math.round(oxygenRatio * 100.0D)) + "%";
        g.m_280056_(mc.f_91062_, oxygenPercent, x + barW + 2, oxyY + (barH - mc.f_91062_.f_92710_) / 2, 0xFFFFFF, true);

// 毒性计算
        double toxRatio = Math.max(0.0D, Math.min(1.0D, (double) ClientSurvivalData.toxicity / ClientSurvivalData.maxToxicity));

        g.m_280411_(TOX_BG, x, toxY, barW, barH, 0.0F, 0.0F, 128, 64, 128, 64);

        if (toxRatio > 0.0D) {
            final int toxIconW = 27;
            final int toxIconH = 10;
            final int toxIconX = x + 18;
            final int toxIconY = toxY + 8;
            // Each of the four fill images covers a quarter, chosen by ceiling. Up to 25% uses the
            // first image, over 25% up to 50% the second, and so on; for example, a ratio of 0.3
            // gives ceil(1.2) = 2, so index 1. The surrounding check skips a ratio of 0, which
            // keeps the index from becoming -1.
            int toxSegment = (int) Math.ceil(toxRatio * 4.0D) - 1;
            toxSegment = Math.min(3, toxSegment);
            // The chosen image is always drawn at its full 27-by-10 size, so toxicity shows in
            // quarter steps, not as a smooth width.
            g.m_280411_(TOX[toxSegment], toxIconX, toxIconY, toxIconW, toxIconH, 0.0F, 0.0F, 64, 24, 64, 24);
        }

        String toxicityPercent = ((int) Math.round(toxRatio * 100.0D)) + "%";
        g.m_280056_(mc.f_91062_, toxicityPercent, x + barW + 2, toxY + (barH - mc.f_91062_.f_92710_) / 2, 0xFFFFFF, true);
    }
}
