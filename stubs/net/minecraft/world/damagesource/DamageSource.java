// Stand-in for Minecraft 1.20.1's DamageSource: a damage type id.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
}
