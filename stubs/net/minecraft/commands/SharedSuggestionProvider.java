// Stand-in for Minecraft 1.20.1's SharedSuggestionProvider: only the permission check.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int permissionLevel);
}
