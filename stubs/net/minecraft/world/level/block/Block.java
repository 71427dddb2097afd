// Stand-in for Minecraft 1.20.1's Block: its states, shapes, drops and registry id.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import host.Out;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D);
    }

    /** Drops the stack at the position; the stand-in has no item entities, so the drop is printed. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.f_46443_ && !stack.m_41619_()) Out.line("dropped " + stack + " at " + pos);
    }

    /**
     * Only a shape equal to the full cube counts here, while Minecraft compares geometry, so
     * pieces that fill the cube also count.
     */
    public static boolean m_49916_(VoxelShape shape) { return VoxelShape.BLOCK.equals(shape); }

    protected final void m_49959_(BlockState state) { defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    /** Vanilla drops the loot table here; the stand-in has no loot tables. */
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) { return m_49966_(); }

    public Holder.Reference<Block> m_204297_() {
        // A new holder is built on each call here, while Minecraft returns one fixed holder for
        // each block.
        return new Holder.Reference<>(new ResourceKey<>(new ResourceLocation("minecraft:block"), ForgeRegistries.BLOCKS.getKey(this)));
    }

    @Override
    public String toString() {
        Object id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "unregistered block" : id.toString();
    }
}
