// Stand-in for Minecraft 1.20.1's Window: a GUI-scaled size of 320 x 240.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed at 320, and 240 below, unlike Minecraft, where both follow the window and GUI scale.
     */
    public int m_85445_() { return 320; }
    public int m_85446_() { return 240; }
}
