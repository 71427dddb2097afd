/*
 * Drives a game through Play's console lines and checks the purifying herb, the herb foods, the
 * disenchanting potions, their brewing and the creative tab. Each test checks the printed text and
 * reads state directly through play.game. Every test builds its own Play in a JUnit temporary
 * directory, so it starts from a new game directory. Lines run on one Play act on whatever earlier
 * lines left behind. Random outcomes, such as drop counts and bone meal growth, are checked
 * against ranges rather than exact values.
 */
package com.belnevio.surfacedependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnevio.surfacedependency.block.PurifyingHerbBlock;
import com.belnevio.surfacedependency.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

class HerbFoodBrewingTest {
    private static final String HERB = "surfacedependency:purifying_herb";

    /**
     * Reads the AGE property of whatever stands at (x, y, z); in these tests 0 means freshly
     * placed and 3 means mature.
     */
    private static int age(Play play, int x, int y, int z) {
        return play.game.level.m_8055_(new BlockPos(x, y, z)).m_61143_(PurifyingHerbBlock.AGE);
    }

    @Test
    void herbIsPlantedHighUpGrowsAndDropsTwoOrThreeWhenMature(@TempDir Path dir) {
        Play play = new Play(dir);
        // Using the herb on stone at y 80 places it one block up, at y 81 with age 0, and takes
        // one of the eight from the hand, leaving 7.
        String out = play.run("give " + HERB + " 8", "setblock 0 80 0 minecraft:stone", "use 0 80 0", "look 0 81 0", "look");
        assertTrue(out.contains("use 0 80 0: CONSUME") && out.contains("0 81 0: " + HERB + "[age=0]"), out);
        assertTrue(out.contains("(hand): 7 " + HERB), out);

        // 60000 ticks give a herb at y 81 enough random ticks to reach its top age of 3.
        play.run("tick 60000");
        assertEquals(3, age(play, 0, 81, 0));
        out = play.run("break 0 81 0");
        // The drop count is random, so it is captured from the break line and only bounded to 2 or
        // 3.
        Matcher drop = Pattern.compile("dropped (\\d+) " + HERB + " at 0 81 0").matcher(out);
        assertTrue(drop.find(), out);
        int count = Integer.parseInt(drop.group(1));
        assertTrue(count == 2 || count == 3, out);
    }

    @Test
    void herbRefusesLowOrHerbGroundAndGrowsOnlyFromY80(@TempDir Path dir) {
        Play play = new Play(dir);
        // Three uses fail: the first targets y 63, the second would put the herb at y 70, and the
        // third targets a herb. Only the use on stone at y 80 spends a herb, so the hand goes from
        // 4 to 3.
        String out = play.run("give " + HERB + " 4", "use 0 63 0", "setblock 0 69 0 minecraft:stone", "use 0 69 0",
                "setblock 0 80 0 minecraft:stone", "use 0 80 0", "use 0 81 0", "look");
        assertTrue(out.contains("use 0 63 0: FAIL") && out.contains("use 0 69 0: FAIL") && out.contains("use 0 81 0: FAIL"), out);
        // A failed placement leaves the cell above its target empty, at y 70 and at y 82.
        assertTrue(play.game.level.m_8055_(new BlockPos(0, 70, 0)).isAir() && play.game.level.m_8055_(new BlockPos(0, 82, 0)).isAir());
        assertTrue(out.contains("(hand): 3 " + HERB), out);

        // Above 70 a herb stands but neither random ticks nor bone meal grow it below 80.
        play.run("setblock 2 75 0 " + HERB, "tick 60000");
        // The same 60000 ticks leave the herb at y 75 at age 0 and bring the one at y 81 to 3, so
        // only the height differs between them.
        assertEquals(0, age(play, 2, 75, 0));
        assertEquals(3, age(play, 0, 81, 0));
        // Bone meal answers PASS both below 80 and on a herb already at age 3. The final setblock
        // puts the y 81 herb back to age 0 for the loop.
        out = play.run("give minecraft:bone_meal 1", "use 2 75 0", "use 0 81 0", "setblock 0 81 0 " + HERB);
        assertTrue(out.contains("use 2 75 0: PASS") && out.contains("use 0 81 0: PASS"), out);

        // At 80 and up each use takes one bone meal and one in five raises the age.
        int grown = 0;
        // Resetting the herb to age 0 after every use makes each reading 0 or 1, so grown counts
        // the uses that took. At one in five, the mean over 128 uses is 25.6 with a spread near
        // 4.5, and the bounds 14 to 38 sit about 2.6 spreads either side.
        for (int i = 0; i < 128; i++) {
            // Tops up 64 bone meal before use 0 and again before use 64, covering all 128 uses.
            if (i % 64 == 0) play.run("give minecraft:bone_meal 64");
            out = play.run("use 0 81 0");
            assertTrue(out.contains("CONSUME"), out);
            grown += age(play, 0, 81, 0);
            play.run("setblock 0 81 0 " + HERB);
        }
        assertTrue(grown >= 14 && grown <= 38, "grown " + grown);
        assertTrue(play.game.player().m_21120_(InteractionHand.MAIN_HAND).m_41619_());
    }

    @Test
    void onlyAMatureHerbBrokenOutsideCreativeDropsHerbs(@TempDir Path dir) {
        Play play = new Play(dir);
        BlockState herb = ModBlocks.PURIFYING_HERB.get().m_49966_();
        // The herbs are set directly at ages 2 and 3 so that age, not planting, is what is tested.
        // The first is broken in survival and the second in creative, and neither may print a
        // drop.
        play.game.level.m_7731_(new BlockPos(0, 81, 0), herb.m_61124_(PurifyingHerbBlock.AGE, 2), 3);
        play.game.level.m_7731_(new BlockPos(1, 81, 0), herb.m_61124_(PurifyingHerbBlock.AGE, 3), 3);
        String out = play.run("break 0 81 0", "gamemode creative", "break 1 81 0");
        assertTrue(out.contains("broke " + HERB + "[age=2]") && out.contains("broke " + HERB + "[age=3]"), out);
        assertFalse(out.contains("dropped"), out);
    }

    @Test
    void eatingTheHerbAtToxicity80Leaves55AndTradesTwoFoodForTenSaturation(@TempDir Path dir) {
        Play play = new Play(dir);
        // From toxicity 80 one herb leaves 55. The herb is eaten over 32 ticks, one of the two
        // stays in hand, and food ends at 18 after the herb's -2. Saturation ends at 15, which is
        // below the new food level, so no cap applies.
        String out = play.run("/sdtest status toxicity 80", "give " + HERB + " 2", "eat", "look", "tooltip");
        assertTrue(out.contains("after 32 ticks (eat); in hand: 1 " + HERB), out);
        assertTrue(out.contains("food 18 saturation 15.0") && out.contains("Toxicity:55,"), out);
        // The tooltip lines carry the same -25%, +10 and -2 figures as the values checked above,
        // plus the line naming the Y 80 height.
        assertTrue(out.contains("  毒素 -25%") && out.contains("  隱藏飽食度 +10") && out.contains("  飽食度 -2") && out.contains("Y 80 以上"), out);
    }

    @Test
    void herbFoodFloorsAtZeroAndCapsSaturationAtTheNewFoodLevel(@TempDir Path dir) {
        Play play = new Play(dir);
        FoodData food = play.game.player().m_36324_();
        // Starting at food 6 and saturation 5, the herb takes food to 4, and saturation 5 + 10 =
        // 15 is cut to the new food level, 4.
        food.m_38705_(6);
        food.m_38717_(5.0F);
        play.run("give " + HERB + " 3", "eat");
        assertEquals(4, food.m_38702_());
        assertEquals(4.0F, food.m_38722_());
        // From food 1 the -2 floors at 0, and saturation 4 + 10 is cut to that 0.
        food.m_38705_(1);
        play.run("eat");
        assertEquals(0, food.m_38702_());
        assertEquals(0.0F, food.m_38722_());
    }

    @Test
    void detoxBreadAtToxicity80LeavesThirtyWithResistance(@TempDir Path dir) {
        Play play = new Play(dir);
        // The bread takes toxicity 80 to 30, fills food and saturation to 20, and its tooltip
        // shows the +6 food and the 3:00 resistance.
        String out = play.run("/sdtest status toxicity 80", "give surfacedependency:detox_herb_bread 2", "tooltip", "eat", "look");
        assertTrue(out.contains("Toxicity:30,") && out.contains("food 20 saturation 20.0"), out);
        assertTrue(out.contains("effect surfacedependency:toxin_resistance 3:00 amplifier 0"), out);
        assertTrue(out.contains("  飽食度 +6") && out.contains("  毒素抗性 3:00"), out);

        // Six food on top of 10, and saturation 20 however little there was.
        FoodData food = play.game.player().m_36324_();
        food.m_38705_(10);
        food.m_38717_(0.0F);
        play.run("eat");
        // Food goes 10 + 6 = 16, while saturation goes to 20 even above that food level, unlike
        // the herb's cap.
        assertEquals(16, food.m_38702_());
        assertEquals(20.0F, food.m_38722_());
    }

    @Test
    void disenchantingPotionsGiveDecompositionAndTheBottleBack(@TempDir Path dir) {
        Play play = new Play(dir);
        // The potion is drunk over 32 ticks and the hand then holds the empty bottle. The long
        // potion gives the same effect for 10:00 instead of 5:00.
        String out = play.run("give surfacedependency:disenchanting_potion", "tooltip", "eat", "look");
        assertTrue(out.contains("  自然分解 5:00") && out.contains("after 32 ticks (drink); in hand: 1 minecraft:glass_bottle"), out);
        assertTrue(out.contains("effect surfacedependency:natural_decomposition 5:00"), out);
        out = play.run("give surfacedependency:long_disenchanting_potion", "tooltip", "eat", "look");
        assertTrue(out.contains("  自然分解 10:00") && out.contains("effect surfacedependency:natural_decomposition 10:00"), out);
    }

    @Test
    void aBottleFromAStackGoesToTheInventoryOrIsDroppedAndNoneInCreative(@TempDir Path dir) {
        Play play = new Play(dir);
        String out = play.run("give surfacedependency:disenchanting_potion 3", "eat", "look");
        // From a stack of three, drinking leaves two in the hand and puts the bottle in slot 1.
        assertTrue(out.contains("in hand: 2 surfacedependency:disenchanting_potion") && out.contains("slot 1: 1 minecraft:glass_bottle"), out);
        // Filling slots 1 to 35 with full stacks leaves no room beside the potions in slot 0, so
        // the next bottle has to be dropped by the player.
        for (int i = 1; i < 36; i++) play.game.player().m_150109_().f_35974_.set(i, new ItemStack(Items.f_42451_, 64));
        out = play.run("eat");
        assertTrue(out.contains("Dev drops 1 minecraft:glass_bottle") && out.contains("in hand: 1 surfacedependency:disenchanting_potion"), out);
        // In creative, drinking neither uses up a potion nor returns or drops a bottle.
        out = play.run("gamemode creative", "eat", "look");
        assertTrue(out.contains("in hand: 1 surfacedependency:disenchanting_potion") && !out.contains("drops"), out);
    }

    @Test
    void brewingMakesThePotionThenTheLongOne(@TempDir Path dir) {
        // The second brew works on the result of the first in the same game, so redstone turns the
        // new potion into the long one.
        String out = new Play(dir).run("give minecraft:potion 1 awkward", "brew surfacedependency:detoxifying_herb_powder",
                "brew minecraft:redstone");
        assertTrue(out.contains("brewed 1 surfacedependency:disenchanting_potion"), out);
        assertTrue(out.contains("brewed 1 surfacedependency:long_disenchanting_potion"), out);
    }

    @Test
    void brewingRefusesEveryOtherPair(@TempDir Path dir) {
        Play play = new Play(dir);
        // Read as pairs of input and ingredient: each input is given, then the ingredient is
        // brewed onto it. Every pair falls outside the two recipes, including redstone on the
        // potion that is already long.
        String[] pairs = {"minecraft:potion 1 awkward", "minecraft:sugar", "minecraft:potion 1 awkward", "minecraft:redstone",
                "minecraft:potion", "surfacedependency:detoxifying_herb_powder", "minecraft:glass_bottle", "surfacedependency:detoxifying_herb_powder",
                "surfacedependency:disenchanting_potion", "surfacedependency:detoxifying_herb_powder",
                "surfacedependency:disenchanting_potion", "minecraft:sugar", "surfacedependency:long_disenchanting_potion", "minecraft:redstone"};
        // Steps by two because the array holds input and ingredient alternately.
        for (int i = 0; i < pairs.length; i += 2) {
            String out = play.run("give " + pairs[i], "brew " + pairs[i + 1]);
            assertTrue(out.contains("nothing brews from that"), out);
        }
    }

    @Test
    void theCreativeTabListsTheElevenItemsUnderTheOxygenTank(@TempDir Path dir) {
        String out = new Play(dir).run("tab");
        // String.join puts the separator only between names, so the expected text adds the prefix
        // before the first name and a newline after the last.
        String items = String.join("\n  surfacedependency:", "oxygen_tank", "copper_inner_liner", "purifying_herb", "detox_herb_bread",
                "detoxifying_herb_powder", "disenchanting_potion", "long_disenchanting_potion", "airdrop_compass", "airdrop", "altar_of_life", "rudimentary_totem");
        assertTrue(out.contains("tab surfacedependency:surface_dependency \"Surface Dependency\" icon surfacedependency:oxygen_tank\n  surfacedependency:" + items + "\n"), out);
    }
}
