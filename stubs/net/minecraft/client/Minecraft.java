// Stand-in for Minecraft 1.20.1's Minecraft client: the played player, the open screen, options, font and window.
package net.minecraft.client;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;

import host.Out;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    /** The player this client plays; client and server share the world in this stand-in. */
    @Nullable
    public ServerPlayer f_91074_;
    @Nullable
    public Screen screen;
    private final Window window = new Window();

    public static Minecraft m_91087_() { return INSTANCE; }

    public Window getWindow() { return window; }

    /** As in single player: paused while a pause screen is open. */
    public boolean m_91104_() { return screen != null && screen.isPauseScreen(); }

    /**
     * Nothing is called on the screen being replaced, whereas Minecraft calls removed on the old
     * screen first.
     */
    public void m_91152_(@Nullable Screen next) {
        screen = next;
        if (next != null) {
            next.init(this, window.m_85445_(), window.m_85446_());
            Out.line("screen opened: " + next.getTitle().getString());
        } else {
            Out.line("screen closed");
        }
    }
}
