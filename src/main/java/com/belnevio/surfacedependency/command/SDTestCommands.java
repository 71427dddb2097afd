/*
 * Builds a server command tree, open only to sources at permission level 2, for testing the mod's
 * survival and airdrop systems. It can spawn a test airdrop, give the airdrop compass, reroll
 * active airdrop loot, and read or overwrite a player's oxygen, toxicity and stress values. Each
 * leaf hands off to AirdropManager or to the test hooks on SurvivalEvents and reports the outcome
 * with a translation key, so all stored state lives there. The status subcommands take an optional
 * player argument; without it they act on the sender, which must then be a player.
 */
package com.belnevio.surfacedependency.command;

import com.belnevio.surfacedependency.airdrop.AirdropManager;
import com.belnevio.surfacedependency.config.SDConfig;
import com.belnevio.surfacedependency.event.SurvivalEvents;
import com.belnevio.surfacedependency.registry.ModItems;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Without a bus argument the annotation subscribes to the Forge event bus, so the static register
 * method runs each time the server registers its commands.
 */
@Mod.EventBusSubscriber(modid = "surfacedependency")
public final class SDTestCommands {
    /**
     * Never instantiated; every member is static.
     */
    private SDTestCommands() {
    }

    /**
     * The whole sdtest tree is registered in one dispatcher call. Intermediate nodes such as
     * status, oxygen or stress_stage have no executes, so they cannot be run alone and only route
     * to their children.
     */
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("sdtest")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("airdrop").executes(context -> {
                    // Resolving the sender as a player throws a command error when run from the
                    // console or a command block, so the airdrop always has a player to spawn
                    // around.
                    ServerPlayer player = context.getSource().m_81375_();
                    BlockPos pos = AirdropManager.spawnTestAirdrop(player);
                    // The coordinates shown are the spawn position that AirdropManager returns,
                    // not the player's position. The false flag keeps this message off the
                    // operator broadcast.
                    context.getSource().m_288197_(() -> Component.m_237110_("command.surfacedependency.airdrop_success", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), false);
                    return 1;
                }))
                .then(Commands.m_82127_("compass").executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    // Adds one new compass stack to the sender's own inventory.
                    player.m_150109_().m_150079_(new ItemStack(ModItems.AIRDROP_COMPASS.get()));
                    context.getSource().m_288197_(() -> Component.m_237115_("command.surfacedependency.compass_given"), false);
                    return 1;
                }))
                .then(Commands.m_82127_("loot").executes(context -> {
                    // The reroll works at server level and needs no player, so this subcommand
                    // runs from any source. A false result means no airdrop was active, and the
                    // command fails with result 0.
                    boolean changed = AirdropManager.rerollActiveLoot(context.getSource().m_81377_());
                    if (changed) {
                        context.getSource().m_288197_(() -> Component.m_237115_("command.surfacedependency.loot_rerolled"), false);
                        return 1;
                    }
                    context.getSource().m_81352_(Component.m_237115_("command.surfacedependency.no_active_airdrop"));
                    return 0;
                }))
                .then(Commands.m_82127_("nextairdrop").executes(context -> {
                    ServerPlayer player = context.getSource().m_81375_();
                    // Spawns exactly as the airdrop subcommand does; only the message key it
                    // reports with differs.
                    BlockPos pos = AirdropManager.spawnTestAirdrop(player);
                    context.getSource().m_288197_(() -> Component.m_237110_("command.surfacedependency.nextairdrop", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), false);
                    return 1;
                }))
                .then(Commands.m_82127_("status")
                        .then(Commands.m_82127_("get")
                                .executes(context -> showStatus(context.getSource().m_81375_(), context.getSource()))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> showStatus(EntityArgument.m_91474_(context, "player"), context.getSource()))))
                        .then(Commands.m_82127_("reset")
                                .executes(context -> reset(context.getSource().m_81375_(), context.getSource()))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(context -> reset(EntityArgument.m_91474_(context, "player"), context.getSource()))))
                        .then(Commands.m_82127_("oxygen")
                                .then(Commands.m_82129_("value", IntegerArgumentType.integer(0))
                                        .executes(context -> setOxygen(context.getSource().m_81375_(), IntegerArgumentType.getInteger(context, "value"), context.getSource()))
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(context -> setOxygen(EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "value"), context.getSource())))))
                        .then(Commands.m_82127_("toxicity")
                                .then(Commands.m_82129_("value", IntegerArgumentType.integer(0))
                                        .executes(context -> setToxicity(context.getSource().m_81375_(), IntegerArgumentType.getInteger(context, "value"), context.getSource()))
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(context -> setToxicity(EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "value"), context.getSource())))))
                        .then(Commands.m_82127_("stress_stage")
                                .then(Commands.m_82129_("stage", IntegerArgumentType.integer(0, 3))
                                        .executes(context -> setStressStage(context.getSource().m_81375_(), IntegerArgumentType.getInteger(context, "stage"), context.getSource()))
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(context -> setStressStage(EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "stage"), context.getSource())))))
                        .then(Commands.m_82127_("stress_ticks")
                                .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(0))
                                        .executes(context -> setStressTicks(context.getSource().m_81375_(), IntegerArgumentType.getInteger(context, "ticks"), context.getSource()))
                                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                .executes(context -> setStressTicks(EntityArgument.m_91474_(context, "player"), IntegerArgumentType.getInteger(context, "ticks"), context.getSource())))))));
    }

    private static int showStatus(ServerPlayer player, CommandSourceStack source) {
        int oxygen = SurvivalEvents.getOxygenForTest(player);
        int toxicity = SurvivalEvents.getToxicityForTest(player);
        int ticks = SurvivalEvents.getStressTicksForTest(player);
        // Converts the configured minutes per stage to ticks at 20 per second, with a floor of 1
        // so a zero setting cannot divide by zero. For example, 5 minutes gives 6000 ticks per
        // stage.
        int perStage = Math.max(1, SDConfig.STRESS_START_DEBUFF_MINUTES.get() * 60 * 20);
        // The stage is derived from the raw ticks rather than read back from storage. With 6000
        // ticks per stage, 13000 ticks gives stage 2, and 30000 ticks gives 5, which is capped to
        // 3.
        int stage = Math.min(3, Math.max(0, ticks / perStage));
        // The message arguments are, in order: name, oxygen, max oxygen, toxicity, max toxicity,
        // raw ticks and derived stage. The translation's placeholders must follow this order.
        source.m_288197_(() -> Component.m_237110_("command.surfacedependency.status",
                player.m_36316_().getName(), oxygen, SDConfig.MAX_OXYGEN.get(), toxicity, SDConfig.MAX_TOXICITY.get(), ticks, stage), false);
        return 1;
    }

    private static int reset(ServerPlayer player, CommandSourceStack source) {
        // SurvivalEvents does all the clearing. The true flag here and in the setters below also
        // broadcasts the notice to operators.
        SurvivalEvents.resetForTest(player);
        source.m_288197_(() -> Component.m_237110_("command.surfacedependency.reset", player.m_36316_().getName()), true);
        return 1;
    }

    private static int setOxygen(ServerPlayer player, int value, CommandSourceStack source) {
        // The argument type already rejects negatives. The message and the command result use the
        // value SurvivalEvents reports back, not the requested one, so any adjustment it makes is
        // what the user sees.
        int finalValue = SurvivalEvents.setOxygenForTest(player, value);
        source.m_288197_(() -> Component.m_237110_("command.surfacedependency.set_oxygen", player.m_36316_().getName(), finalValue, SDConfig.MAX_OXYGEN.get()), true);
        // The stored oxygen becomes the command result, so a stored 0 gives result 0.
        return finalValue;
    }

    private static int setToxicity(ServerPlayer player, int value, CommandSourceStack source) {
        // Same flow as setOxygen, against the toxicity store and its configured maximum.
        int finalValue = SurvivalEvents.setToxicityForTest(player, value);
        source.m_288197_(() -> Component.m_237110_("command.surfacedependency.set_toxicity", player.m_36316_().getName(), finalValue, SDConfig.MAX_TOXICITY.get()), true);
        return finalValue;
    }

    private static int setStressStage(ServerPlayer player, int stage, CommandSourceStack source) {
        // The argument limits the stage to 0 through 3. The stage echoed back is whatever
        // SurvivalEvents reports it stored.
        int finalStage = SurvivalEvents.setStressStageForTest(player, stage);
        source.m_288197_(() -> Component.m_237110_("command.surfacedependency.set_stress_stage", player.m_36316_().getName(), finalStage), true);
        // Adding one maps stored stages 0 through 3 to results 1 through 4, so stage 0 still gives
        // a non-zero result.
        return finalStage + 1;
    }

    private static int setStressTicks(ServerPlayer player, int ticks, CommandSourceStack source) {
        int finalTicks = SurvivalEvents.setStressTicksForTest(player, ticks);
        source.m_288197_(() -> Component.m_237110_("command.surfacedependency.set_stress_ticks", player.m_36316_().getName(), finalTicks), true);
        // Returns a fixed 1 whatever tick count was stored; only the message carries finalTicks.
        return 1;
    }
}
