/*
 * Plays a short animation of the RUDIMENTARY_TOTEM item in the middle of the screen. trigger sets
 * a 45-tick countdown in the static ticks field, the client tick handler counts it down, and
 * render draws the swelling, turning item while the countdown is above zero. Calling trigger
 * during an animation restarts it from the beginning. Nothing here resets the count apart from the
 * countdown itself.
 */
package com.belnevio.surfacedependency.client;

import com.belnevio.surfacedependency.registry.ModItems;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "surfacedependency", value = Dist.CLIENT)
public final class RudimentaryTotemOverlay {
    private static int ticks;

    private RudimentaryTotemOverlay() {
    }

    public static void trigger() {
        ticks = 45;
    }

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Ticks while the game is paused are skipped, so the animation holds instead of running out
        // unseen.
        if (event.phase == TickEvent.Phase.END && ticks > 0 && !Minecraft.m_91087_().m_91104_()) {
            ticks--;
        }
    }

    @SubscribeEvent
    public static void render(RenderGuiOverlayEvent.Post event) {
        if (ticks <= 0) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // No player, or f_92062_ set, skips drawing, but the countdown keeps running.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) {
            return;
        }
        GuiGraphics graphics = event.getGuiGraphics();
        int width = event.getWindow().m_85445_();
        int height = event.getWindow().m_85446_();
        // Progress runs from 0 at the first frame (ticks 45, partialTick 0) to about 1 at the
        // last. partialTick smooths the steps between ticks.
        float progress = (45.0F - ticks + event.getPartialTick()) / 45.0F;
        float pulse = (float) Math.sin(Math.PI * progress);
        // sin(π · progress) peaks at the halfway point, so the scale swells from 3.0 to 5.1 and
        // shrinks back to 3.0.
        float scale = 3.0F + pulse * 2.1F;
        // The tilt starts at 35 and eases to 0 as progress reaches 1.
        float rotation = (1.0F - progress) * 35.0F;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(width / 2.0F, height / 2.0F + 12.0F, 600.0F);
        graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));
        graphics.m_280168_().m_85841_(scale, scale, scale);
        // Shifting by -8 after the scale centres the 16-by-16 item on the pivot, so the rotation
        // and scale happen around its middle.
        graphics.m_280168_().m_252880_(-8.0F, -8.0F, 0.0F);
        graphics.m_280480_(new ItemStack(ModItems.RUDIMENTARY_TOTEM.get()), 0, 0);
        graphics.m_280168_().m_85849_();
    }
}
