// Stand-in for Minecraft 1.20.1's Potion: a potion known by its name.
package net.minecraft.world.item.alchemy;

public record Potion(String name) {
}
