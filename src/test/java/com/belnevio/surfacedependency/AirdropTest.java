/*
 * Drives a full game through Play to check the airdrop: scheduled landings from the configured
 * first day, one crate at a time, claiming on first open, compass tracking, the sdtest commands,
 * expiry and rescheduling, and the saved data behind them. Most tests start with start, which
 * writes a config before the game boots. They then send text commands through run and assert on
 * the text it returns, while data reads the tracked crate and the next spawn day.
 */
package com.belnevio.surfacedependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnevio.surfacedependency.airdrop.AirdropSavedData;
import com.belnevio.surfacedependency.registry.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class AirdropTest {
    private static final String LANDED = "An airdrop has landed somewhere in the world!";

    /** Drops from day 1, always 64 blocks away, so a ring of columns can hold every candidate spot. */
    private static Play start(Path dir) throws IOException {
        // The config must exist before Play boots because the mod reads it at start. Setting both
        // distances to 64 pins every landing to a 64-block ring around the player.
        Path file = dir.resolve("config/surfacedependency-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[airdrop]\nfirstAllowedDay = 1\nminSpawnDistance = 64\nmaxSpawnDistance = 64\n");
        return new Play(dir);
    }

    private static AirdropSavedData data(Play play) {
        // Looks up the level's airdrop data by AirdropSavedData.NAME, with load and the
        // no-argument constructor as the two ways to build it.
        return play.game.level.m_8895_().m_164861_(AirdropSavedData::load, AirdropSavedData::new, AirdropSavedData.NAME);
    }

    /** The crate that just landed, with its landing sound, as the saved data tracks it. */
    private static BlockPos landing(Play play, String out) {
        // Exactly one explosion sound marks a single landing. The position then comes from the
        // saved data, not from the output.
        assertTrue(out.contains("sound minecraft:entity.generic.explode x1"), out);
        return data(play).getActivePos();
    }

    private static String items(Play play, BlockPos pos) {
        String out = play.run("look " + pos);
        // Keeps only the text from the item list onward, so two reads compare the loot alone. A
        // crate without an Items list yields an empty string.
        int i = out.indexOf("Items:[");
        return i < 0 ? "" : out.substring(i);
    }

    @Test
    void scheduledDropLandsOnTheSurfaceFromTheFirstDayAndOnlyOneAtATime(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        // Day 1 starts at tick 24000, so 23999 ticks stop one short and the next single tick
        // triggers the drop.
        assertFalse(play.run("tick 23999").contains(LANDED));
        String out = play.run("tick 1");
        assertTrue(out.contains("[broadcast] " + LANDED) && out.contains("particle minecraft:campfire_cosy_smoke x1")
                && out.contains("particle minecraft:cloud x1"), out);
        BlockPos pos = landing(play, out);
        assertEquals(64, pos.m_123342_());
        // Block coordinates are whole numbers, so the horizontal distance from the origin may miss
        // 64 by under a block.
        assertEquals(64.0D, Math.hypot(pos.m_123341_(), pos.m_123343_()), 1.0D);
        assertTrue(play.run("look " + pos).contains("surfacedependency:airdrop[open=false]"));
        // Another 400 ticks on day 1 must not drop a second crate while the first is still
        // tracked, although its particles keep showing.
        out = play.run("tick 400");
        assertFalse(out.contains(LANDED), out);
        assertTrue(out.contains("particle minecraft:end_rod x2560"), out);
        assertEquals(pos, data(play).getActivePos());
    }

    @Test
    void openingTheCrateClaimsItAndReopeningKeepsTheLoot(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        BlockPos pos = landing(play, play.run("tick 24000"));
        String loot = items(play, pos);
        play.run("tp " + pos.m_123341_() + " 64 " + (pos.m_123343_() + 1));
        String out = play.run("use " + pos, "look", "look " + pos);
        assertTrue(out.contains("sound minecraft:block.barrel.open") && out.contains("[broadcast] Dev has claimed the airdrop")
                && out.contains("open container: 27 slots") && out.contains("container slot ") && out.contains("[open=true]"), out);
        out = play.run("close", "look " + pos);
        assertTrue(out.contains("sound minecraft:block.barrel.close") && out.contains("[open=false]"), out);
        // A second open by the same player makes no new claim and leaves the loot as it was.
        out = play.run("use " + pos, "close");
        assertFalse(out.contains("claimed"), out);
        assertEquals(loot, items(play, pos));
        // A spectator's use plays no sound, does not flip the crate open and does not touch the
        // items.
        out = play.run("gamemode spectator", "use " + pos, "look " + pos);
        assertFalse(out.contains("sound") || out.contains("[open=true]"), out);
        assertEquals(loot, items(play, pos));
        // Claiming stopped tracking the crate and scheduled the next drop two to five days after
        // day 1, so on day 3 through 6.
        assertNull(data(play).getActivePos());
        long next = data(play).getNextSpawnDay();
        assertTrue(next >= 3 && next <= 6, "next day " + next);
    }

    @Test
    void compassHoldsTheCrateAndPointsAtItUntilItIsGone(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        // With the player at the origin facing +z, the test airdrop lands 6 blocks ahead at 0 64
        // 6. The look after one tick shows the compass holding that position.
        String out = play.run("/sdtest airdrop", "/sdtest compass", "tick 1", "look");
        assertTrue(out.contains("airdrop_compass {LodestonePos:{X:0,Y:64,Z:6},LodestoneDimension:\"minecraft:overworld\""), out);
        // Angles are fractions of a turn clockwise from the way the player faces: straight ahead
        // is 0, behind is 0.5 and to the right is a quarter.
        assertTrue(out.contains("airdrop_angle = 0.0"), out);
        assertTrue(play.run("tp 0 64 12", "look").contains("airdrop_angle = 0.5"));
        assertTrue(play.run("tp 6 64 6", "look").contains("airdrop_angle = 0.25"));
        // Facing yaw 90, toward -x, from -6 64 6 puts the crate at 0 64 6 straight behind the
        // player, hence 0.5.
        assertTrue(play.run("tp -6 64 6 90", "look").contains("airdrop_angle = 0.5"));
        // Once the crate is broken, the compass has lost its stored position by the next tick.
        out = play.run("break 0 64 6", "tick 1", "look");
        assertFalse(out.contains("LodestonePos"), out);
    }

    @Test
    void sdtestCommandsPlaceRerollAndGiveTheCompass(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        assertTrue(play.run("/sdtest loot").contains("Dev [error] There is no active airdrop"));
        String out = play.run("/sdtest airdrop");
        assertTrue(out.contains("Dev [feedback] Airdrop placed at 0, 64, 6") && out.contains("[broadcast] A test airdrop has landed at 0, 64, 6")
                && out.contains("packet ClientboundHurtAnimationPacket[id=" + play.game.player().m_19879_() + ", yaw=0.0] at Dev"), out);
        String loot = items(play, new BlockPos(0, 64, 6));
        assertTrue(play.run("/sdtest loot").contains("Dev [feedback] Airdrop loot rerolled"));
        String rerolled = items(play, new BlockPos(0, 64, 6));
        // A reroll must produce items different from the first roll, and the list must still be
        // non-empty.
        assertNotEquals(loot, rerolled);
        assertTrue(rerolled.startsWith("Items:[{"), rerolled);
        // Facing yaw 90 at the origin, the next airdrop lands 6 blocks ahead at -6 64 0. The old
        // crate at 0 64 6 is removed, and a fresh compass goes to the hand.
        out = play.run("tp 0 64 0 90", "/sdtest nextairdrop", "look 0 64 6", "/sdtest compass", "look");
        assertTrue(out.contains("Dev [feedback] Next airdrop placed at -6, 64, 0") && out.contains("0 64 6: minecraft:air")
                && out.contains("Dev [feedback] Airdrop compass given") && out.contains("(hand): 1 surfacedependency:airdrop_compass"), out);
        assertEquals(new BlockPos(-6, 64, 0), data(play).getActivePos());
    }

    @Test
    void scheduleDropsAGoneCrateAndRemovesAnExpiredOne(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        BlockPos first = landing(play, play.run("tick 24000"));
        play.run("break " + first);
        assertFalse(play.run("tick 400").contains(LANDED));
        long next = data(play).getNextSpawnDay();
        assertNull(data(play).getActivePos());
        assertTrue(next >= 3 && next <= 6, "next day " + next);
        // After day 1 plus 400 ticks the clock reads 24400, so this many ticks stops one short of
        // day next; with next 4 that is 96000 - 24400 - 1 = 71599.
        assertFalse(play.run("tick " + (next * 24000 - 24400 - 1)).contains(LANDED));
        BlockPos second = landing(play, play.run("tick 1"));
        // The second crate lasts three days from landing: 3*24000-1 ticks leave it in place, and
        // the following tick removes it.
        String out = play.run("tick " + (3 * 24000 - 1));
        assertFalse(out.contains("expired") || out.contains(LANDED), out);
        out = play.run("tick 1", "look " + second);
        assertTrue(out.contains("[broadcast] The unclaimed airdrop has expired") && out.contains(second + ": minecraft:air"), out);
        assertNull(data(play).getActivePos());
        long after = data(play).getNextSpawnDay();
        // Expiry happened on day next+3, and the reschedule again adds two to five days, giving
        // next+5 to next+8.
        assertTrue(after >= next + 5 && after <= next + 8, "next day " + after);
    }

    @Test
    void scheduleWaitsForAPlayerAndForASurfaceSpot(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        ServerPlayer dev = play.game.player();
        // With the player list emptied, day 1 passes with no drop and the next spawn day stays at
        // 1 so the drop is retried.
        play.game.server.m_6846_().m_11314_().clear();
        assertFalse(play.run("tick 24000").contains(LANDED));
        assertEquals(1, data(play).getNextSpawnDay());
        play.game.server.m_6846_().m_11314_().add(dev);
        // Every column 64 blocks around Dev reaches the build top.
        for (int x = -66; x <= 66; x++) {
            for (int z = -66; z <= 66; z++) {
                double d = Math.hypot(x, z);
                // Stone at y 319 in every column between 63 and 65 blocks out leaves no open
                // surface on the ring, so the schedule keeps waiting.
                if (d > 63.0D && d < 65.0D) play.game.level.m_7731_(new BlockPos(x, 319, z), Blocks.STONE.m_49966_(), 3);
            }
        }
        assertFalse(play.run("tick 400").contains(LANDED));
        assertEquals(1, data(play).getNextSpawnDay());
        // Moving 1000 blocks away gives a fresh ring with open ground, so the waiting drop lands
        // 64 blocks from the new position.
        BlockPos pos = landing(play, play.run("tp 1000 64 1000", "tick 400"));
        assertEquals(64.0D, Math.hypot(pos.m_123341_() - 1000, pos.m_123343_() - 1000), 1.0D);
    }

    @Test
    void onlyTheTrackedCrateIsClaimedAndLootRollsOnce(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        // The setblock crate is untracked and starts with no loot, while the tracked test crate
        // sits at 0 64 6.
        play.run("/sdtest airdrop", "setblock 3 64 3 surfacedependency:airdrop");
        assertTrue(play.run("look 3 64 3").contains("LootGenerated:0b,Items:[]"));
        String out = play.run("use 3 64 3", "close");
        // Opening the untracked crate rolls its loot but announces no claim, and the second open
        // leaves that loot unchanged.
        assertTrue(out.contains("Dev opened Airdrop") && !out.contains("claimed"), out);
        String loot = items(play, new BlockPos(3, 64, 3));
        assertTrue(loot.startsWith("Items:[{"), loot);
        play.run("use 3 64 3", "close");
        assertEquals(loot, items(play, new BlockPos(3, 64, 3)));
        assertEquals(new BlockPos(0, 64, 6), data(play).getActivePos());
        assertTrue(play.run("use 0 64 6").contains("[broadcast] Dev has claimed the airdrop"));
    }

    @Test
    void savedDataRoundTripsThroughItsTag() {
        AirdropSavedData data = new AirdropSavedData();
        data.setActive(new BlockPos(5, 70, -9), 4L);
        data.setNextSpawnDay(7L);
        // Writes the data into a new tag and loads a fresh instance from it, so each field must
        // survive the trip.
        AirdropSavedData loaded = AirdropSavedData.load(data.m_7176_(new CompoundTag()));
        assertEquals(new BlockPos(5, 70, -9), loaded.getActivePos());
        assertEquals(4L, loaded.getActiveSpawnDay());
        assertEquals(7L, loaded.getNextSpawnDay());
        // Clearing the active crate saves as a missing position and spawn day -1, while the next
        // spawn day is kept.
        data.clearActive();
        loaded = AirdropSavedData.load(data.m_7176_(new CompoundTag()));
        assertNull(loaded.getActivePos());
        assertEquals(-1L, loaded.getActiveSpawnDay());
        assertEquals(7L, loaded.getNextSpawnDay());
    }

    @Test
    void compassAngleRoundsToEighthsAndSpinsWithoutTarget(@TempDir Path dir) throws IOException {
        Play play = start(dir);
        ServerPlayer dev = play.game.player();
        var angle = ItemProperties.of(ModItems.AIRDROP_COMPASS.get()).get(new ResourceLocation("surfacedependency", "airdrop_angle"));
        ItemStack compass = new ItemStack(ModItems.AIRDROP_COMPASS.get());
        compass.m_41784_().m_128365_("LodestonePos", NbtUtils.m_129224_(new BlockPos(0, 64, 0)));
        // Dev at 0.5 0.5 facing +z: the crate 6 east and 2 or 4 south lies below or above the 22.5 degree edge.
        float[][] cases = {{-6, -2, 0, 0.75F}, {-6, -4, 0, 0.875F}, {1, -6, 0, 0.0F}, {-1, -6, 0, 0.0F}, {0, -6, 45, 0.875F}, {0, -6, 180, 0.5F}};
        for (float[] c : cases) {
            // Each case places Dev at the block centre given by its first two numbers, with the
            // yaw in the third, and expects the fourth number as the angle.
            dev.m_8999_(play.game.level, c[0] + 0.5D, 64.0D, c[1] + 0.5D, c[2], 0.0F);
            assertEquals(c[3], angle.call(compass, play.game.level, dev, 1), 1e-6F, java.util.Arrays.toString(c));
        }
        ItemStack idle = new ItemStack(ModItems.AIRDROP_COMPASS.get());
        // Without a stored position the compass spins with game time: ticks 8 and 11 give the same
        // eighth, and tick 12 moves one eighth further.
        play.game.level.setGameTime(8);
        assertEquals(3 / 8.0F, angle.call(idle, play.game.level, dev, 1), 1e-6F);
        play.game.level.setGameTime(11);
        assertEquals(3 / 8.0F, angle.call(idle, play.game.level, dev, 1), 1e-6F);
        play.game.level.setGameTime(12);
        assertEquals(4 / 8.0F, angle.call(idle, play.game.level, dev, 1), 1e-6F);
        assertEquals(2 / 8.0F, angle.call(compass, null, null, 2), 1e-6F);
    }
}
