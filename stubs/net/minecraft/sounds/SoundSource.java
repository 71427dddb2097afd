// Stand-in for Minecraft 1.20.1's SoundSource: only the sources this mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
