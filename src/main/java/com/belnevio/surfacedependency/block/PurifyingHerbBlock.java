/*
 * Implements a bush-like herb with AGE 0 to 3 that grows one step at a time from random ticks or
 * bone meal, both gated by a configured minimum Y. Staying in place checks a separate configured
 * minimum Y before judging the block below. A fully grown herb broken by a player for whom m_7500_
 * is false drops a configured random number of extra herb items in addition to what super does.
 */
package com.belnevio.surfacedependency.block;

import com.belnevio.surfacedependency.config.SDConfig;
import com.belnevio.surfacedependency.registry.ModBlocks;
import com.belnevio.surfacedependency.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** 苦痒草：随机刻生长，可用骨粉催熟；成熟时被破坏会额外掉落多株 */
public class PurifyingHerbBlock extends BushBlock implements BonemealableBlock {
    /**
     * 3 is mature: growth stops there and the extra drop requires it.
     */
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 3);
    /**
     * 12 by 12 footprint centred in the block, 14 units tall.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 14, 14);

    public PurifyingHerbBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_()
                .m_60918_(SoundType.f_56740_)
                .m_60977_()               // 启用随机刻；是否生长由 randomTick 中的高度判定控制
                .m_278166_(PushReaction.DESTROY));
        m_49959_(f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // A support that is itself a purifying herb is rejected, so herbs cannot stack; otherwise
        // the support needs m_60783_ toward UP and a true Block.m_49916_ result for its m_60812_
        // shape.
        return !state.m_60713_(ModBlocks.PURIFYING_HERB.get()) && state.m_60783_(level, pos, Direction.UP) && Block.m_49916_(state.m_60812_(level, pos));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Below HERB_NATURAL_MIN_Y the herb cannot stay whatever the ground; at or above it, the
        // block directly below is judged by the support rule.
        if (pos.m_123342_() < SDConfig.HERB_NATURAL_MIN_Y.get()) return false;
        return this.m_6266_(level.m_8055_(pos.m_7495_()), level, pos.m_7495_());
    }

    @Override
    public boolean m_6724_(BlockState state) { return state.m_61143_(AGE) < 3; }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(AGE);
        if (age >= 3) return;
        // Y 高度门槛：低于配置高度时不自然生长
        if (pos.m_123342_() < SDConfig.HERB_GROW_MIN_Y.get()) return;
        // The denominator is clamped to at least 1 so a zero or negative config value still gives
        // a valid bound; with 5, each tick has a 1 in 5 chance, and going from AGE 0 to 3 needs
        // three successes.
        int denom = Math.max(1, SDConfig.HERB_GROWTH_CHANCE_DENOMINATOR.get());
        if (random.m_188503_(denom) == 0) {
            level.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
        }
    }

    @Override public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Bone meal uses the same Y threshold as natural growth, so below HERB_GROW_MIN_Y the herb
        // is not a valid target.
        if (pos.m_123342_() < SDConfig.HERB_GROW_MIN_Y.get()) return false;
        return state.m_61143_(AGE) < 3;
    }
    @Override public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // A roll of 0 to 99 below the configured percent succeeds, e.g. 30 gives a 30% chance, 0
        // never succeeds and 100 or more always does.
        return random.m_188503_(100) < SDConfig.HERB_BONEMEAL_SUCCESS_PERCENT.get();
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int age = state.m_61143_(AGE);
        if (age < 3) {
            // Each successful bone meal adds one stage, never past 3.
            level.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
        }
    }

    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        super.m_6240_(level, player, pos, state, blockEntity, tool);
        if (!level.f_46443_ && !player.m_7500_() && state.m_61143_(AGE) >= 3) {
            // 成熟时额外掉落配置区间内的随机株数（最小~最大）
            int min = SDConfig.HERB_MATURE_DROP_MIN.get();
            // max is raised to min if configured lower, so max - min + 1 is at least 1; with min 1
            // and max 3 the count is 1, 2 or 3, and with min 2 and max 0 it is always 2.
            int max = Math.max(min, SDConfig.HERB_MATURE_DROP_MAX.get());
            int count = min + level.f_46441_.m_188503_(max - min + 1);
            m_49840_(level, pos, new ItemStack(ModItems.PURIFYING_HERB.get(), count));
        }
    }
}
