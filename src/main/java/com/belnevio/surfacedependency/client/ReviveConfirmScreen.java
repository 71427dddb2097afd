/*
 * Two-button prompt built from an OpenReviveConfirmPacket. The title is a translated message
 * filled in with the packet's requester. Each button sends a ReviveResponsePacket to the server
 * over SDNetwork.CHANNEL, true for accept and false for decline, and then calls m_7379_.
 */
package com.belnevio.surfacedependency.client;

import com.belnevio.surfacedependency.network.OpenReviveConfirmPacket;
import com.belnevio.surfacedependency.network.ReviveResponsePacket;
import com.belnevio.surfacedependency.network.SDNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ReviveConfirmScreen extends Screen {
    private final OpenReviveConfirmPacket data;

    private ReviveConfirmScreen(OpenReviveConfirmPacket data) {
        super(Component.m_237110_("screen.surfacedependency.revive_confirm", data.requester()));
        this.data = data;
    }

    /**
     * The constructor is private, so this is the only way in: it hands a fresh screen to
     * Minecraft.m_91087_() through m_91152_.
     */
    public static void open(OpenReviveConfirmPacket data) {
        Minecraft.m_91087_().m_91152_(new ReviveConfirmScreen(data));
    }

    /**
     * Both buttons are 100 wide and sit on the vertical middle, 10 pixels apart. Accept spans from
     * centre - 105 to centre - 5, and decline from centre + 5 to centre + 105.
     */
    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237115_("screen.surfacedependency.accept"), button -> {
                    SDNetwork.CHANNEL.sendToServer(new ReviveResponsePacket(true));
                    m_7379_();
                })
                .m_252987_(f_96543_ / 2 - 105, f_96544_ / 2, 100, 20)
                .m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("screen.surfacedependency.decline"), button -> {
                    SDNetwork.CHANNEL.sendToServer(new ReviveResponsePacket(false));
                    m_7379_();
                })
                .m_252987_(f_96543_ / 2 + 5, f_96544_ / 2, 100, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // These two calls come before super.m_88315_, so the buttons are painted over them.
        m_280273_(g);
        // The title is centred horizontally, 35 pixels above the button row, in white (0xFFFFFF).
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, f_96544_ / 2 - 35, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
