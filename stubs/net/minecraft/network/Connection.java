// Stand-in for Minecraft 1.20.1's Connection: only the type the mod names.
package net.minecraft.network;

public class Connection {
}
