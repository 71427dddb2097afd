// Stand-in for Minecraft 1.20.1's TagKey: a tag id and, in place of the tag data, its members.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public record TagKey<T>(String id, Set<T> members) {
    public TagKey(String id) { this(id, new HashSet<>()); }
}
