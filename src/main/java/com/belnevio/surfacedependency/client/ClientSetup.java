/*
 * Runs once on the client mod bus during client setup. enqueueWork defers the setup onto the main
 * thread after the event. The setup gives the herb and altar blocks the RenderType.m_110463_()
 * layer, binds AltarOfLifeRenderer to the altar block entity type, and registers the airdrop_angle
 * property. That property chooses one of eight compass frames.
 */
package com.belnevio.surfacedependency.client;

import com.belnevio.surfacedependency.registry.ModBlockEntities;
import com.belnevio.surfacedependency.registry.ModBlocks;
import com.belnevio.surfacedependency.registry.ModItems;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "surfacedependency", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {            //客户端初始化：注册渲染层、方块实体渲染器、物品模型谓词。
    private ClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {       //【客户端初始化】
        event.enqueueWork(() -> {

            // =========================
            // 渲染层
            // =========================
            // 草药方块的贴图带透明部分，需要单独设置渲染层。
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.PURIFYING_HERB.get(), RenderType.m_110463_());

            // 祭坛方块同样需要单独设置渲染层。
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.ALTAR_OF_LIFE.get(), RenderType.m_110463_());


            // =========================
            // BlockEntityRenderer 注册
            // =========================
            BlockEntityRenderers.m_173590_(ModBlockEntities.ALTAR_OF_LIFE.get(), AltarOfLifeRenderer::new);   // 祭坛上悬浮图腾的渲染器


            // =========================
            // 物品模型属性（指针角度）
            // =========================
            // 空投罗盘指向属性：从物品 NBT 的 LodestonePos 读取目标坐标，切换 8 个指针帧。
            ItemProperties.register(ModItems.AIRDROP_COMPASS.get(),
                    new ResourceLocation("surfacedependency", "airdrop_angle"),
                    (stack, level, entity, seed) -> {
                        // 有持有者且记录了目标坐标时才计算指向。
                        if (entity != null && stack.m_41782_() && stack.m_41783_().m_128441_("LodestonePos")) {
                            // This line is only reached after the tag check, so the nested
                            // LodestonePos read always has a key to read.
                            BlockPos target = NbtUtils.m_129239_(stack.m_41783_().m_128469_("LodestonePos"));
                            // 取锁定坐标和玩家当前位置的水平相对向量。
                            double dx = target.m_123341_() + 0.5D - entity.m_20185_();
                            // Adding 0.5 aims at the centre of the target block rather than its
                            // corner.
                            double dz = target.m_123343_() + 0.5D - entity.m_20189_();
                            // atan2 得到普通方向角，0.75 修正让指针精灵符合实际朝向。
                            double rawAngle = Math.atan2(dz, dx) / (Math.PI * 2.0D);
                            // The entity's m_146908_ value is divided by 360 so that it is in
                            // turns, the same unit as rawAngle, and can be subtracted from it.
                            double playerTurns = entity.m_146908_() / 360.0D;
                            // Worked example: a target straight along +x gives rawAngle 0, and
                            // with m_146908_ at 0 the angle is 0.75. The next step turns 0.75 into
                            // 6.5, whose integer part 6 gives 6/8 = 0.75. The +0.5 centres each of
                            // the eight slots, and & 7 folds 8 back to frame 0.
                            double angle = Mth.m_14091_((float) (rawAngle - playerTurns + 0.75D), 1.0F);
                            // 量化到 0~7，对应 8 个指针帧。
                            return (Mth.m_14107_(angle * 8.0D + 0.5D) & 7) / 8.0F;
                        }
                        // 无持有者或无目标坐标时缓慢循环转动。
                        long tick = level == null ? seed : level.m_46467_();
                        // Idle spin: the frame moves one step every 4 ticks and cycles through all
                        // eight. seed * 17 offsets different stacks so they do not turn in step.
                        // Without a level, the seed itself stands in as the tick, so the frame
                        // stays fixed. For example, seed 0 at tick 40 gives 10 & 7 = 2, which is
                        // 0.25.
                        return (float) (((tick / 4L + seed * 17L) & 7L) / 8.0D);
                    });
        });
    }
}
