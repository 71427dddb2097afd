// Stand-in for Minecraft 1.20.1's MultiBufferSource: only the type the mod names.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
