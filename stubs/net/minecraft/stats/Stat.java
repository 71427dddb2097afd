// Stand-in for Minecraft 1.20.1's Stat: a stat type and its value.
package net.minecraft.stats;

public record Stat<T>(String type, T value) {
    @Override public String toString() { return type + ":" + value; }
}
