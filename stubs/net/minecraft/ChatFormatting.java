// Stand-in for Minecraft 1.20.1's ChatFormatting: only the colours this mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD, YELLOW, AQUA, GREEN, GRAY, RED
}
