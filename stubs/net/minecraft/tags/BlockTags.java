// Stand-in for Minecraft 1.20.1's BlockTags: only the tag this mod checks.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_144282_ = new TagKey<>("minecraft:mineable/pickaxe");

    private BlockTags() {}
}
