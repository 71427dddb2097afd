// Stand-in for Minecraft 1.20.1's SoundType: only the sound set this mod names.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_56740_ = new SoundType("grass");
}
