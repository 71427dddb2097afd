// Stand-in for Minecraft 1.20.1's BlockBehaviour: block properties, the hooks this mod overrides, and block states.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.air ? VoxelShape.EMPTY : VoxelShape.BLOCK;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public boolean m_6724_(BlockState state) { return properties.randomTicks; }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    /** As vanilla: a block entity goes when its block is replaced by another block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean randomTicks;
        boolean air;
        boolean replaceable;
        float destroyTime;
        float explosionResistance;
        SoundType sound;
        PushReaction pushReaction = PushReaction.NORMAL;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }
        public Properties m_60918_(SoundType sound) { this.sound = sound; return this; }
        /**
         * Records nothing here; vanilla clears canOcclude so neighbours don't cull faces against
         * it.
         */
        public Properties m_60955_() { return this; }
        public Properties m_60966_() { return m_60913_(0.0F, 0.0F); }
        public Properties m_60977_() { randomTicks = true; return this; }
        public Properties m_278166_(PushReaction pushReaction) { this.pushReaction = pushReaction; return this; }

        /** Air: no shape, replaceable. */
        public Properties air() {
            air = true;
            replaceable = true;
            return m_60910_();
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        private BlockState self() { return (BlockState) this; }

        public boolean m_60713_(Block block) { return owner == block; }
        public Block m_60734_() { return owner; }
        public boolean m_204336_(TagKey<Block> tag) { return tag.members().contains(owner); }
        public boolean isAir() { return owner.properties.air; }
        public boolean m_247087_() { return owner.properties.replaceable; }
        public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return owner.properties.hasCollision ? owner.m_5940_(self(), level, pos, CollisionContext.EMPTY) : VoxelShape.EMPTY;
        }

        /** Solid when the block has a collision shape. */
        public boolean m_280296_() { return !m_60812_(null, null).isEmpty(); }

        /** A face is sturdy when the block's shape covers it whole. */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
            // Uses the plain shape, and a side face counts only for the full cube; vanilla tests
            // the support shape and accepts any box that covers that face.
            VoxelShape s = owner.m_5940_(self(), level, pos, CollisionContext.EMPTY);
            boolean xz = s.minX() <= 0 && s.maxX() >= 1 && s.minZ() <= 0 && s.maxZ() >= 1;
            return !s.isEmpty() && switch (face) {
                case UP -> xz && s.maxY() >= 1;
                case DOWN -> xz && s.minY() <= 0;
                default -> s.equals(VoxelShape.BLOCK);
            };
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.m_7898_(self(), level, pos); }
        public boolean isRandomlyTicking() { return owner.m_6724_(self()); }
        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.m_213898_(self(), level, pos, random); }
        /**
         * Always passes false for movedByPiston; vanilla's state methods take it from the caller.
         */
        public void onPlace(Level level, BlockPos pos, BlockState old) { owner.m_6807_(self(), level, pos, old, false); }
        public void onRemove(Level level, BlockPos pos, BlockState next) { owner.m_6810_(self(), level, pos, next, false); }

        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_(self(), level, hit.pos(), player, hand, hit);
        }
    }
}
