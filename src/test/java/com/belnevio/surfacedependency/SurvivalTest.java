/*
 * Checks the survival rules through the console and the test getters on SurvivalEvents. The rules
 * covered are oxygen drain and refill with the oxygen tank, toxicity from mining and its effect
 * stages, stress from staying underground, and what the HUD draws. Each test plays lines on a
 * fresh Play and reads oxygen, toxicity and stress through the getters. Active effects are
 * compared as sorted maps from id to amplifier, built by effects and fx. The config is written
 * once before all tests, and the ore tests rely on its two values.
 */
package com.belnevio.surfacedependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnevio.surfacedependency.event.SurvivalEvents;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;

class SurvivalTest {
    /** Iron ore set to 0 and unknown modded ores to 3, so the 0 value and the fallback show apart from the defaults. */
    @BeforeAll
    static void config(@TempDir Path dir) throws IOException {
        Path file = dir.resolve("config/surfacedependency-common.toml");
        // The file is written before a Play is built on this directory.
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[toxicity.oreToxicity]\nironOre = 0\nunknownModdedOreToxicity = 3\n");
        new Play(dir);
    }

    private static int oxygen(Play play) { return SurvivalEvents.getOxygenForTest(play.game.player()); }
    private static int toxicity(Play play) { return SurvivalEvents.getToxicityForTest(play.game.player()); }
    private static int stress(Play play) { return SurvivalEvents.getStressTicksForTest(play.game.player()); }

    /**
     * Damage of the stack in a slot; a tank gains one per drain it takes, so this shows how much
     * drain it absorbed.
     */
    private static int tankDamage(Play play, int slot) {
        return play.game.player().m_150109_().f_35974_.get(slot).m_41773_();
    }

    /** The active effects by id with their amplifiers. */
    private static Map<String, Integer> effects(Play play) {
        Map<String, Integer> map = new TreeMap<>();
        for (MobEffectInstance e : play.game.player().getActiveEffects()) map.put(e.getEffect().toString(), e.getAmplifier());
        return map;
    }

    /**
     * Builds the expected map from alternating names and amplifiers and adds the minecraft:
     * namespace, so mod effects are put in afterwards under their full id.
     */
    private static Map<String, Integer> fx(Object... idAmp) {
        Map<String, Integer> map = new TreeMap<>();
        for (int i = 0; i < idAmp.length; i += 2) map.put("minecraft:" + idAmp[i], (Integer) idAmp[i + 1]);
        return map;
    }

    @Test
    void oxygenDrainsUndergroundUnlessATankOrWaterBreathingTakesItAndComesBackUnderTheSky(@TempDir Path dir) {
        Play play = new Play(dir);
        // Underground at y 30 oxygen falls 1 every 20 ticks, so 200 ticks take it from 1000 to
        // 990.
        play.run("tp 0 30 0", "tick 200");
        assertEquals(990, oxygen(play));
        // With a tank, the same 200 ticks leave oxygen at 990 and put 10 damage on the tank
        // instead.
        play.run("give surfacedependency:oxygen_tank", "tick 200");
        assertEquals(990, oxygen(play));
        assertEquals(10, tankDamage(play, 0));
        // Under water breathing, neither oxygen nor the tank's damage of 10 moves.
        play.run("give minecraft:bread", "effect minecraft:water_breathing 30", "tick 200");
        assertEquals(990, oxygen(play));
        assertEquals(10, tankDamage(play, 1));
        // Under the sky oxygen returns 5 per 20 ticks, 990 to 995, and the next 40 ticks stop at
        // the 1000 cap instead of reaching 1005.
        play.run("tp 0 64 0", "tick 20");
        assertEquals(995, oxygen(play));
        play.run("tick 40");
        assertEquals(1000, oxygen(play));

        // With oxygen at 0 underground, 80 ticks bring weakness at amplifier 0 and take the value
        // read at the end down to 18.
        play.run("tp 0 30 0", "/sdtest status oxygen 0", "tick 80");
        assertEquals(0, effects(play).get("minecraft:weakness"));
        assertEquals(18.0F, play.game.player().m_21223_());
    }

    @Test
    void aBrokenTankIsSkippedForTheNextOneThenOxygenDrains(@TempDir Path dir) {
        Play play = new Play(dir);
        // 23980 ticks make 1199 drains, all taken by the first tank.
        play.run("tp 0 30 0", "give surfacedependency:oxygen_tank", "give surfacedependency:oxygen_tank", "tick 23980");
        assertEquals(1199, tankDamage(play, 0));
        // Two more drains follow: the 1200th breaks the first tank and empties the hand, and the
        // next lands on the second tank, so oxygen stays at 1000.
        play.run("tick 40");
        assertTrue(play.game.player().m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        assertEquals(1, tankDamage(play, 1));
        assertEquals(1000, oxygen(play));
        // 24000 ticks make 1200 drains: 1199 take the second tank from 1 to 1200 and break it, and
        // the last takes oxygen to 999.
        play.run("tick 24000");
        assertTrue(play.game.player().m_150109_().f_35974_.get(1).m_41619_());
        assertEquals(999, oxygen(play));
    }

    @Test
    void miningAddsEachOresToxicityAndResistanceKeepsThirtyPercent(@TempDir Path dir) {
        Play play = new Play(dir);
        // These are running totals: coal adds 1, diamond 5 and the unknown tin ore the fallback of
        // 3, while marble, dirt and stone add nothing.
        int[] expected = {1, 6, 9, 9, 9, 9};
        String[] blocks = {"minecraft:coal_ore", "minecraft:diamond_ore", "othermod:tin_ore", "othermod:marble", "minecraft:dirt", "minecraft:stone"};
        for (int i = 0; i < blocks.length; i++) {
            play.run("setblock 0 10 0 " + blocks[i], "break 0 10 0");
            assertEquals(expected[i], toxicity(play), blocks[i]);
        }
        // Resistance keeps 30% of diamond's 5, that is 1.5, which is rounded to 1 or 2 at random.
        play.run("effect surfacedependency:toxin_resistance 60", "setblock 0 10 0 minecraft:diamond_ore", "break 0 10 0");
        int added = toxicity(play) - 9;
        assertTrue(added == 1 || added == 2, "added " + added);
    }

    @Test
    void aZeroValueAddsNothingUnknownOresTakeTheFallbackTheTotalStopsAtMaxAndResistanceRoundsAtRandom(@TempDir Path dir) {
        Play play = new Play(dir);
        // Iron ore, set to 0, adds nothing, and the unknown deepslate tin ore takes the fallback
        // of 3.
        play.run("setblock 0 10 0 minecraft:iron_ore", "break 0 10 0", "setblock 0 10 0 othermod:deepslate_tin_ore", "break 0 10 0");
        assertEquals(3, toxicity(play));
        // 98 plus ancient debris stops at the maximum of 100.
        play.run("/sdtest status toxicity 98", "setblock 0 10 0 minecraft:ancient_debris", "break 0 10 0");
        assertEquals(100, toxicity(play));
        int sum = 0;
        // Each round restarts from 0, so the sum is 40 draws of 1 or 2 with a mean of 60. The
        // strict bounds fail only if every draw rounded the same way, giving 40 or 80.
        for (int i = 0; i < 40; i++) {
            play.run("/sdtest status toxicity 0", "effect surfacedependency:toxin_resistance 60", "setblock 0 10 0 minecraft:diamond_ore", "break 0 10 0");
            sum += toxicity(play);
        }
        assertTrue(sum > 40 && sum < 80, "40 diamond ores under resistance added " + sum);
    }

    @Test
    void toxicityBringsItsEffectsAndFallsUnderTheSkyOrWithDecomposition(@TempDir Path dir) {
        Play play = new Play(dir);
        // Toxicity 60 lies in the band from 50, so the toxicity effect has amplifier 1 along with
        // slowness and weakness.
        play.run("/sdtest status toxicity 60");
        Map<String, Integer> stage2 = fx("slowness", 0, "weakness", 0);
        stage2.put("surfacedependency:toxicity", 1);
        assertEquals(stage2, effects(play));
        // Under the sky toxicity falls 1 per 20 ticks. At y 30 it holds, but natural decomposition
        // takes off 2 in 20 ticks there.
        play.run("tick 20");
        assertEquals(59, toxicity(play));
        play.run("tp 0 30 0", "tick 20");
        assertEquals(59, toxicity(play));
        play.run("effect surfacedependency:natural_decomposition 10", "tick 20");
        assertEquals(57, toxicity(play));
    }

    @Test
    void toxicityStagesStartAtTheirShareOfMaxAndTheirEffectsRunOut(@TempDir Path dir) {
        Play play = new Play(dir);
        // Each row holds a toxicity value, the expected toxicity amplifier (-1 for none) and the
        // vanilla effects. The thresholds 25, 50, 75 and 90 are those shares of the maximum of
        // 100, and 24 sits just below the first.
        Object[][] stages = {
                {24, -1, fx()},
                {25, 0, fx("slowness", 0)},
                {50, 1, fx("slowness", 0, "weakness", 0)},
                {75, 2, fx("slowness", 1, "weakness", 1, "darkness", 0)},
                {90, 3, fx("slowness", 1, "weakness", 1, "blindness", 0, "wither", 2)}};
        for (Object[] s : stages) {
            // Reset runs before each row so the previous row's effects do not carry over.
            play.run("/sdtest status reset", "/sdtest status toxicity " + s[0]);
            @SuppressWarnings("unchecked")
            Map<String, Integer> want = (Map<String, Integer>) s[2];
            if ((int) s[1] >= 0) want.put("surfacedependency:toxicity", (Integer) s[1]);
            assertEquals(want, effects(play), "toxicity " + s[0]);
        }
        // Dropping to 0 does not strip the effects at once; they are gone only after 40 ticks let
        // them run out.
        play.run("/sdtest status toxicity 0", "tick 40");
        assertEquals(Map.of(), effects(play));
    }

    @Test
    void stressBuildsDeepWithoutSkyFallsUnderItAndResetClearsItsDebuffs(@TempDir Path dir) {
        Play play = new Play(dir);
        // Stress counts 1 per tick underground, so 200 ticks give 200, and under the sky it falls
        // 10 in 20 ticks.
        play.run("tp 0 30 0", "tick 200");
        assertEquals(200, stress(play));
        play.run("tp 0 64 0", "tick 20");
        assertEquals(190, stress(play));
        // Stage 3 sets 144000 ticks. The oxygen shown, 995, is the 990 left after the underground
        // ticks plus the 5 regained under the sky.
        String out = play.run("/sdtest status stress_stage 3 Dev", "/sdtest status get");
        assertTrue(out.contains("Dev: oxygen 995/1000, toxicity 0/100, stress 144000 ticks (stage 3)"), out);
        assertEquals(fx("mining_fatigue", 1, "weakness", 1, "slowness", 0, "hunger", 2, "darkness", 0), effects(play));
        play.run("/sdtest status reset");
        assertEquals(Map.of(), effects(play));
        assertEquals(0, stress(play));
    }

    @Test
    void stressStagesStartAtOneTwoAndThreeTimesTheDebuffMinutes(@TempDir Path dir) {
        Play play = new Play(dir);
        // 48000 ticks are 40 minutes at 20 ticks a second, so the stages begin at 1, 2 and 3 times
        // that; 47999 brings nothing.
        Object[][] stages = {
                {47999, fx()},
                {48000, fx("mining_fatigue", 1)},
                {96000, fx("mining_fatigue", 1, "weakness", 1, "slowness", 0)},
                {144000, fx("mining_fatigue", 1, "weakness", 1, "slowness", 0, "hunger", 2, "darkness", 0)}};
        for (Object[] s : stages) {
            play.run("/sdtest status reset", "/sdtest status stress_ticks " + s[0]);
            assertEquals(s[1], effects(play), "stress " + s[0]);
        }
    }

    @Test
    void theHudDrawsTheValuesTheServerSends(@TempDir Path dir) {
        Play play = new Play(dir);
        // The positions follow the stub window's 320 by 240 size. With toxicity at 0 no segment is
        // drawn, and stress 0 draws the first icon.
        String out = play.run("/sdtest status oxygen 500", "hud");
        assertTrue(out.contains("blit surfacedependency:textures/gui/oxygen_fill.png at 256,192 size 17x7"), out);
        assertTrue(out.contains("string \"50%\" at 295,190"), out);
        assertTrue(out.contains("stress_icon1.png at 299,165 size 16x16"), out);
        assertFalse(out.contains("toxicity_segment"), out);
        // 20 ticks under the sky raise oxygen from 500 to 505, shown as 51%, so halves round up.
        // Toxicity 30 draws the second segment, and 50000 stress ticks, past 48000, draw the
        // second icon.
        out = play.run("tick 20", "/sdtest status toxicity 30", "/sdtest status stress_ticks 50000", "hud");
        assertTrue(out.contains("string \"51%\" at 295,190"), out);
        assertTrue(out.contains("blit surfacedependency:textures/gui/toxicity_segment_full2.png at 259,217 size 27x10"), out);
        assertTrue(out.contains("string \"30%\" at 295,217"), out);
        assertTrue(out.contains("stress_icon2.png"), out);
    }

    @Test
    void theHudClampsItsStageSegmentAndFill(@TempDir Path dir) {
        Play play = new Play(dir);
        // Oxygen 1 of 1000 shows 0% and draws no fill. Toxicity 1 still draws the first segment,
        // and 1000000 stress ticks stop at the fourth icon, just as toxicity 100 stops at the
        // fourth segment.
        String out = play.run("/sdtest status oxygen 1", "/sdtest status toxicity 1", "/sdtest status stress_ticks 1000000", "hud");
        assertFalse(out.contains("oxygen_fill"), out);
        assertTrue(out.contains("string \"0%\" at 295,190"), out);
        assertTrue(out.contains("toxicity_segment_full1.png") && out.contains("string \"1%\" at 295,217"), out);
        assertTrue(out.contains("stress_icon4.png"), out);
        out = play.run("/sdtest status toxicity 100", "hud");
        assertTrue(out.contains("toxicity_segment_full4.png") && out.contains("string \"100%\" at 295,217"), out);
    }
}
