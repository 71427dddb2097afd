// Stand-in for Minecraft 1.20.1's BushBlock: a plant that needs fitting ground below it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BushBlock extends Block {
    public BushBlock(Properties properties) { super(properties); }

    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Only grass and dirt pass; vanilla takes every dirt-tagged block and farmland.
        String id = String.valueOf(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
        return id.equals("minecraft:grass_block") || id.equals("minecraft:dirt");
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return m_6266_(level.m_8055_(pos.m_7495_()), level, pos.m_7495_());
    }
}
