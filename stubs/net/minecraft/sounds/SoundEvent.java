// Stand-in for Minecraft 1.20.1's SoundEvent: a sound known by its id.
package net.minecraft.sounds;

public record SoundEvent(String id) {
}
