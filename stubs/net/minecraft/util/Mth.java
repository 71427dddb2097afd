// Stand-in for Minecraft 1.20.1's Mth: only what this mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14091_(float numerator, float denominator) {
        return (numerator % denominator + denominator) % denominator;
    }

    public static int m_14107_(double value) { return (int) Math.floor(value); }
}
