/*
 * Tracks three per-player values (oxygen, toxicity and underground stress ticks) in a nested tag
 * inside the player's persistent data. playerTick runs every 20 ticks for each ServerPlayer. It
 * reads the stored values, changes them by the player's Y level and sky access against config
 * thresholds, applies effects, writes the values back and sends a SurvivalDataPacket to that
 * player. blockBreak adds toxicity when ore-like blocks are mined. The ForTest methods and
 * reduceToxicityByMaxPercent edit the same tag directly, and all access goes through data().
 */
package com.belnevio.surfacedependency.event;

import com.belnevio.surfacedependency.config.SDConfig;
import com.belnevio.surfacedependency.network.SDNetwork;
import com.belnevio.surfacedependency.network.SurvivalDataPacket;
import com.belnevio.surfacedependency.registry.ModItems;
import com.belnevio.surfacedependency.registry.ModMobEffects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "surfacedependency")
public final class SurvivalEvents {
    private static final String ROOT = "SurfaceDependency";
    private static final String OXYGEN = "Oxygen";
    private static final String TOXICITY = "Toxicity";
    /**
     * Counts ticks spent underground; playerTick adds 20 per run, matching its 20-tick spacing.
     */
    private static final String STRESS = "UndergroundStressTicks";

    /**
     * Creates the nested tag on first use with full oxygen and zero toxicity and stress, so every
     * caller finds all three keys already present.
     */
    private static CompoundTag data(ServerPlayer p) {
        CompoundTag persistent = p.getPersistentData();
        if (!persistent.m_128441_(ROOT)) {
            CompoundTag d = new CompoundTag();
            d.m_128405_(OXYGEN, SDConfig.MAX_OXYGEN.get());
            d.m_128405_(TOXICITY, 0);
            d.m_128405_(STRESS, 0);
            persistent.m_128365_(ROOT, d);
        }
        return persistent.m_128469_(ROOT);
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent e) {
        // Continues only in the END phase, when the check on the player's level passes and the
        // player is a ServerPlayer.
        if (e.phase != TickEvent.Phase.END || e.player.m_9236_().f_46443_ || !(e.player instanceof ServerPlayer p)) return;

        // Work runs once per 20 values of f_19797_; effect durations below (40 and 60 ticks) are
        // longer than this gap so they stay active between runs.
        if (p.f_19797_ % 20 != 0) {
            return;
        }

        CompoundTag d = data(p);
        int maxO2 = SDConfig.MAX_OXYGEN.get();
        // Stored values are clamped to the current config maxima, so lowering a maximum takes
        // effect on the next run; stress has no cap.
        int oxygen = Math.min(d.m_128451_(OXYGEN), maxO2);
        int toxicity = Math.min(d.m_128451_(TOXICITY), SDConfig.MAX_TOXICITY.get());
        int stress = d.m_128451_(STRESS);

        int y = p.m_20183_().m_123342_();
        // Sky access is tested at the block above the player's position.
        boolean sky = p.m_9236_().m_45527_(p.m_20183_().m_7494_());

        // Below OXYGEN_DRAIN_Y and without the checked effect, a usable tank takes one point
        // through m_41622_ in place of the player's oxygen. Without a tank, oxygen drops by 1 per
        // run, floored at 0. Between the two thresholds, or above without sky, oxygen holds.
        if (y < SDConfig.OXYGEN_DRAIN_Y.get()) {
            if (!p.m_21023_(MobEffects.f_19608_)) {
                ItemStack tank = findTank(p);
                if (!tank.m_41619_()) {
                    tank.m_41622_(1, p, player -> {});
                } else {
                    oxygen = Math.max(0, oxygen - 1);
                }
            }
        } else if (y > SDConfig.OXYGEN_RECOVER_Y.get() && sky) {
            oxygen = Math.min(maxO2, oxygen + SDConfig.OXYGEN_RECOVER_PER_INTERVAL.get());
        }

        // At zero oxygen an effect is reapplied for 60 ticks each run, and 1.0 damage is dealt
        // only when f_19797_ is also a multiple of 40, i.e. every other run.
        if (oxygen <= 0) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, true, false));
            if (p.f_19797_ % 40 == 0) p.m_6469_(p.m_269291_().m_269063_(), 1.0F);
        }

        // Toxicity only falls here and rises in blockBreak. With NATURAL_DECOMPOSITION it falls by
        // twice the rate anywhere; e.g. 100 with rate 3 becomes 94. Otherwise it falls by the
        // plain rate only above TOXICITY_SURFACE_RECOVER_Y with sky.
        if (toxicity > 0) {
            if (p.m_21023_(ModMobEffects.NATURAL_DECOMPOSITION.get())) {
                toxicity = Math.max(0, toxicity - SDConfig.TOXICITY_RECOVER_PER_SECOND.get() * 2);
            } else if (y > SDConfig.TOXICITY_SURFACE_RECOVER_Y.get() && sky) {
                toxicity = Math.max(0, toxicity - SDConfig.TOXICITY_RECOVER_PER_SECOND.get());
            }
        }
        // Effects are reapplied every run even when toxicity is unchanged, which keeps their
        // 40-tick durations from lapsing.
        applyToxicityEffects(p, toxicity);

        // Stress grows only below STRESS_Y with no sky. It recovers above OXYGEN_RECOVER_Y with
        // sky, not above a stress threshold, and holds anywhere in between.
        if (y < SDConfig.STRESS_Y.get() && !sky) {
            stress += 20;
        } else if (y > SDConfig.OXYGEN_RECOVER_Y.get() && sky) {
            stress = Math.max(0, stress - SDConfig.STRESS_RECOVER_PER_SECOND.get());
        }
        applyStressEffects(p, stress);

        d.m_128405_(OXYGEN, oxygen);
        d.m_128405_(TOXICITY, toxicity);
        d.m_128405_(STRESS, stress);
        p.getPersistentData().m_128365_(ROOT, d);

        // Stage length in ticks, floored at 1; e.g. 10 minutes gives 12000. It is sent alongside
        // the raw stress count.
        int stressStageTicks = Math.max(1, SDConfig.STRESS_START_DEBUFF_MINUTES.get() * 60 * 20);
        SDNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new SurvivalDataPacket(
                oxygen,
                maxO2,
                toxicity,
                SDConfig.MAX_TOXICITY.get(),
                stress,
                stressStageTicks));
    }

    @SubscribeEvent
    public static void blockBreak(BlockEvent.BreakEvent e) {
        if (!(e.getPlayer() instanceof ServerPlayer p)) return;
        // Blocks outside the checked BlockTags tag never add toxicity.
        if (!e.getState().m_204336_(BlockTags.f_144282_)) return;

        // The full namespace:path registry id is matched against the vanilla ids in
        // getOreToxicity.
        String id = e.getState().m_60734_().m_204297_().m_205785_().m_135782_().toString();
        int add = getOreToxicity(id);
        // Unlisted blocks whose id path contains "ore" get UNKNOWN_MODDED_ORE_TOXICITY; others are
        // ignored. A listed ore configured to a negative value also takes this branch.
        if (add < 0) {
            String path = e.getState().m_60734_().m_204297_().m_205785_().m_135782_().m_135815_();
            if (!path.contains("ore")) return;
            add = SDConfig.UNKNOWN_MODDED_ORE_TOXICITY.get();
        }
        if (add <= 0) return;

        // TOXIN_RESISTANCE cuts the amount to 30% with random rounding. For example, 5 gives 1.5,
        // so 1 point plus one more when p.m_217043_().m_188500_() is below 0.5.
        if (p.m_21023_(ModMobEffects.TOXIN_RESISTANCE.get())) {
            double reduced = add * 0.3D;
            int whole = (int) Math.floor(reduced);
            double fraction = reduced - whole;
            add = whole + (p.m_217043_().m_188500_() < fraction ? 1 : 0);
        }
        if (add <= 0) return;

        CompoundTag d = data(p);
        // Capped at MAX_TOXICITY. No effects or packet are sent here; the next playerTick run
        // applies them.
        d.m_128405_(TOXICITY, Math.min(SDConfig.MAX_TOXICITY.get(), d.m_128451_(TOXICITY) + add));
        p.getPersistentData().m_128365_(ROOT, d);
    }

    /**
     * Maps vanilla ore ids to their config amounts; -1 marks an unlisted id for blockBreak.
     */
    private static int getOreToxicity(String id) {
        return switch (id) {
            case "minecraft:coal_ore" -> SDConfig.COAL_ORE_TOXICITY.get();
            case "minecraft:deepslate_coal_ore" -> SDConfig.DEEPSLATE_COAL_ORE_TOXICITY.get();
            case "minecraft:copper_ore" -> SDConfig.COPPER_ORE_TOXICITY.get();
            case "minecraft:deepslate_copper_ore" -> SDConfig.DEEPSLATE_COPPER_ORE_TOXICITY.get();
            case "minecraft:iron_ore" -> SDConfig.IRON_ORE_TOXICITY.get();
            case "minecraft:deepslate_iron_ore" -> SDConfig.DEEPSLATE_IRON_ORE_TOXICITY.get();
            case "minecraft:gold_ore" -> SDConfig.GOLD_ORE_TOXICITY.get();
            case "minecraft:deepslate_gold_ore" -> SDConfig.DEEPSLATE_GOLD_ORE_TOXICITY.get();
            case "minecraft:redstone_ore" -> SDConfig.REDSTONE_ORE_TOXICITY.get();
            case "minecraft:deepslate_redstone_ore" -> SDConfig.DEEPSLATE_REDSTONE_ORE_TOXICITY.get();
            case "minecraft:lapis_ore" -> SDConfig.LAPIS_ORE_TOXICITY.get();
            case "minecraft:deepslate_lapis_ore" -> SDConfig.DEEPSLATE_LAPIS_ORE_TOXICITY.get();
            case "minecraft:diamond_ore" -> SDConfig.DIAMOND_ORE_TOXICITY.get();
            case "minecraft:deepslate_diamond_ore" -> SDConfig.DEEPSLATE_DIAMOND_ORE_TOXICITY.get();
            case "minecraft:emerald_ore" -> SDConfig.EMERALD_ORE_TOXICITY.get();
            case "minecraft:deepslate_emerald_ore" -> SDConfig.DEEPSLATE_EMERALD_ORE_TOXICITY.get();
            case "minecraft:nether_gold_ore" -> SDConfig.NETHER_GOLD_ORE_TOXICITY.get();
            case "minecraft:nether_quartz_ore" -> SDConfig.NETHER_QUARTZ_ORE_TOXICITY.get();
            case "minecraft:ancient_debris" -> SDConfig.ANCIENT_DEBRIS_TOXICITY.get();
            default -> -1;
        };
    }

    /**
     * Removes a share of the maximum, not of the current value: max 1000 and 25 give 250. Negative
     * percents count as 0, and the result is floored at 0 without effects or sync.
     */
    public static void reduceToxicityByMaxPercent(ServerPlayer player, int percent) {
        CompoundTag d = data(player);
        int amount = (int) Math.round(SDConfig.MAX_TOXICITY.get() * (Math.max(0, percent) / 100.0D));
        d.m_128405_(TOXICITY, Math.max(0, d.m_128451_(TOXICITY) - amount));
        player.getPersistentData().m_128365_(ROOT, d);
    }

    /**
     * Clamps to 0..MAX_OXYGEN and syncs at once; low-oxygen effects wait for the next playerTick
     * run.
     */
    public static int setOxygenForTest(ServerPlayer player, int value) {
        CompoundTag d = data(player);
        int result = Math.max(0, Math.min(SDConfig.MAX_OXYGEN.get(), value));
        d.m_128405_(OXYGEN, result);
        player.getPersistentData().m_128365_(ROOT, d);
        syncNow(player);
        return result;
    }

    public static int setToxicityForTest(ServerPlayer player, int value) {
        CompoundTag d = data(player);
        int result = Math.max(0, Math.min(SDConfig.MAX_TOXICITY.get(), value));
        d.m_128405_(TOXICITY, result);
        player.getPersistentData().m_128365_(ROOT, d);
        applyToxicityEffects(player, result);
        syncNow(player);
        return result;
    }

    /**
     * The stage is clamped to 0..3 and stored as stage times stage length, exactly the threshold
     * applyStressEffects checks. With 12000-tick stages, stage 2 stores 24000.
     */
    public static int setStressStageForTest(ServerPlayer player, int stage) {
        int result = Math.max(0, Math.min(3, stage));
        int stageTicks = Math.max(1, SDConfig.STRESS_START_DEBUFF_MINUTES.get() * 60 * 20);
        CompoundTag d = data(player);
        d.m_128405_(STRESS, result * stageTicks);
        player.getPersistentData().m_128365_(ROOT, d);
        applyStressEffects(player, result * stageTicks);
        syncNow(player);
        return result;
    }

    /**
     * Only a lower bound of 0 is applied; any larger count is stored as given.
     */
    public static int setStressTicksForTest(ServerPlayer player, int ticks) {
        int result = Math.max(0, ticks);
        CompoundTag d = data(player);
        d.m_128405_(STRESS, result);
        player.getPersistentData().m_128365_(ROOT, d);
        applyStressEffects(player, result);
        syncNow(player);
        return result;
    }

    /**
     * Restores data() defaults and removes every effect the oxygen check and both apply methods
     * add, plus f_19604_ and NATURAL_DECOMPOSITION.
     */
    public static void resetForTest(ServerPlayer player) {
        CompoundTag d = data(player);
        d.m_128405_(OXYGEN, SDConfig.MAX_OXYGEN.get());
        d.m_128405_(TOXICITY, 0);
        d.m_128405_(STRESS, 0);
        player.getPersistentData().m_128365_(ROOT, d);

        player.m_21195_(MobEffects.f_19599_);
        player.m_21195_(MobEffects.f_19613_);
        player.m_21195_(MobEffects.f_19604_);
        player.m_21195_(MobEffects.f_19615_);
        player.m_21195_(MobEffects.f_19597_);
        player.m_21195_(MobEffects.f_19612_);
        player.m_21195_(MobEffects.f_216964_);
        player.m_21195_(MobEffects.f_19610_);
        player.m_21195_(ModMobEffects.TOXICITY.get());
        player.m_21195_(ModMobEffects.NATURAL_DECOMPOSITION.get());

        syncNow(player);
    }

    /**
     * Returns the raw stored value without clamping to the config maximum.
     */
    public static int getOxygenForTest(ServerPlayer player) {
        return data(player).m_128451_(OXYGEN);
    }

    public static int getToxicityForTest(ServerPlayer player) {
        return data(player).m_128451_(TOXICITY);
    }

    public static int getStressTicksForTest(ServerPlayer player) {
        return data(player).m_128451_(STRESS);
    }

    /**
     * Sends the same packet shape as playerTick, clamping oxygen and toxicity to 0..max and
     * flooring stress at 0.
     */
    private static void syncNow(ServerPlayer player) {
        CompoundTag d = data(player);
        int maxOxygen = SDConfig.MAX_OXYGEN.get();
        int maxToxicity = SDConfig.MAX_TOXICITY.get();
        int stressStageTicks = Math.max(1, SDConfig.STRESS_START_DEBUFF_MINUTES.get() * 60 * 20);
        SDNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SurvivalDataPacket(
                        Math.max(0, Math.min(maxOxygen, d.m_128451_(OXYGEN))),
                        maxOxygen,
                        Math.max(0, Math.min(maxToxicity, d.m_128451_(TOXICITY))),
                        maxToxicity,
                        Math.max(0, d.m_128451_(STRESS)),
                        stressStageTicks
                )
        );
    }

    /**
     * Returns the first oxygen tank whose m_41773_ is below m_41776_. Otherwise it returns
     * ItemStack.f_41583_, which playerTick treats as no tank when m_41619_ is true.
     */
    private static ItemStack findTank(ServerPlayer p) {
        for (ItemStack s : p.m_150109_().f_35974_) {
            if (s.m_150930_(ModItems.OXYGEN_TANK.get()) && s.m_41773_() < s.m_41776_()) return s;
        }
        return ItemStack.f_41583_;
    }

    /**
     * Stage follows the toxicity ratio: below 0.25 is 0, then 1, 2 and 3 from 0.25, 0.50 and 0.75,
     * and 4 from 0.90. For example, 760 of 1000 gives stage 3. The maximum is floored at 1 so the
     * division never has a zero divisor.
     */
    private static void applyToxicityEffects(ServerPlayer p, int t) {
        int max = Math.max(1, SDConfig.MAX_TOXICITY.get());
        double r = (double) t / max;
        int stage = r >= 0.90D ? 4 : r >= 0.75D ? 3 : r >= 0.50D ? 2 : r >= 0.25D ? 1 : 0;

        if (stage > 0) {
            // The visible toxicity effect uses amplifier stage minus 1, and only its last flag is
            // true, unlike the addHidden effects.
            p.m_7292_(new MobEffectInstance(ModMobEffects.TOXICITY.get(), 40, stage - 1, false, false, true));
        }

        if (stage == 1) {
            addHidden(p, MobEffects.f_19597_, 0);
        } else if (stage == 2) {
            addHidden(p, MobEffects.f_19597_, 0);
            addHidden(p, MobEffects.f_19613_, 0);
        } else if (stage == 3) {
            addHidden(p, MobEffects.f_19597_, 1);
            addHidden(p, MobEffects.f_19613_, 1);
            addHidden(p, MobEffects.f_216964_, 0);
        } else if (stage == 4) {
            addHidden(p, MobEffects.f_19597_, 1);
            addHidden(p, MobEffects.f_19613_, 1);
            addHidden(p, MobEffects.f_19610_, 0);
            addHidden(p, MobEffects.f_19615_, 2);
        }
    }

    /**
     * Adds a 40-tick effect with all three flags false.
     */
    private static void addHidden(ServerPlayer p, MobEffect effect, int amplifier) {
        p.m_7292_(new MobEffectInstance(effect, 40, amplifier, false, false, false));
    }

    /**
     * Tiers are cumulative at one, two and three stage lengths; with 12000, stress 25000 gets the
     * first two. This start is not floored at 1, so a 0-minute setting applies every tier.
     */
    private static void applyStressEffects(ServerPlayer p, int stress) {
        int start = SDConfig.STRESS_START_DEBUFF_MINUTES.get() * 60 * 20;
        if (stress >= start) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 60, 1, true, false));
        }
        if (stress >= start * 2) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1, true, false));
            p.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, true, false));
        }
        if (stress >= start * 3) {
            p.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 60, 2, true, false));
            p.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 80, 0, true, false));
        }
    }

    /**
     * Only static members are used, so instances are never created.
     */
    private SurvivalEvents() {}
}
