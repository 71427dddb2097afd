/*
 * Shows one button per revive candidate from an OpenReviveSelectionPacket. Clicking a button sends
 * a ReviveRequestPacket to the server with that candidate's id and the packet's altar, then calls
 * m_7379_.
 */
package com.belnevio.surfacedependency.client;

import com.belnevio.surfacedependency.network.OpenReviveSelectionPacket;
import com.belnevio.surfacedependency.network.ReviveRequestPacket;
import com.belnevio.surfacedependency.network.SDNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ReviveSelectionScreen extends Screen {
    private final OpenReviveSelectionPacket data;

    private ReviveSelectionScreen(OpenReviveSelectionPacket data) {
        super(Component.m_237115_("screen.surfacedependency.revive_select"));
        this.data = data;
    }

    public static void open(OpenReviveSelectionPacket data) {
        Minecraft.m_91087_().m_91152_(new ReviveSelectionScreen(data));
    }

    @Override
    protected void m_7856_() {
        int y = 40;
        // ids and names are read with the same index, so names needs at least as many entries as
        // ids. An empty ids list gives a screen with only the title.
        for (int index = 0; index < data.ids().size(); index++) {
            // The lambda needs its own effectively final copy of the loop index to capture.
            int targetIndex = index;
            m_142416_(Button.m_253074_(Component.m_237113_(data.names().get(index)), button -> {
                        SDNetwork.CHANNEL.sendToServer(new ReviveRequestPacket(data.ids().get(targetIndex), data.altar()));
                        m_7379_();
                    })
                    .m_252987_(f_96543_ / 2 - 100, y, 200, 20)
                    .m_253136_());
            // Rows start at y 40 and step by 24, which leaves 4 pixels under each 20-high button;
            // the third button sits at 88.
            y += 24;
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 18, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
