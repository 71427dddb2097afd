/*
 * Runs the Altar of Life through a full game via Play. Powder fills an altar to four, and a totem
 * then binds it to the user and force-loads its chunk. A full bound altar either saves its owner
 * from death by pulling them onto it, or uses the sneak-use screens and revive packets to bring
 * back a spectating player. bound and revive build the command lists the tests reuse, and commands
 * run as the player set by join or as.
 */
package com.belnevio.surfacedependency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.belnevio.surfacedependency.altar.LifeAltarRegistry;
import com.belnevio.surfacedependency.blockentity.AltarOfLifeBlockEntity;
import com.belnevio.surfacedependency.client.ReviveConfirmScreen;
import com.belnevio.surfacedependency.network.OpenReviveConfirmPacket;
import com.belnevio.surfacedependency.network.ReviveResponsePacket;
import com.belnevio.surfacedependency.network.SDNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class AltarOfLifeTest {
    private static final String UNDYING = "minecraft:totem_of_undying";
    private static final String RUDIMENTARY = "surfacedependency:rudimentary_totem";

    /** Places an altar at x 64 z, fills it with powder and binds the totem. */
    private static String[] bound(int x, int z, String totem) {
        String use = "use " + x + " 64 " + z;
        return new String[] {"setblock " + x + " 64 " + z + " surfacedependency:altar_of_life",
                "give surfacedependency:detoxifying_herb_powder 4", use, use, use, use, "give " + totem, use};
    }

    /**
     * Dev sneak-uses the altar at 6 64 6 and picks the first listed player, then control switches
     * to Alex, whose answer is the last command.
     */
    private static String[] revive(String accept) {
        return new String[] {"as Dev", "sneak on", "use 6 64 6", "click 0", "as Alex", accept};
    }

    @Test
    void powderFillsToFourTotemBindsStatusShowsAndTheChunkStaysForcedUntilBroken(@TempDir Path dir) {
        Play play = new Play(dir);
        // Using the altar item on 37 63 -1 places it on top at 37 64 -1, which the later uses
        // fill.
        String out = play.run("give surfacedependency:altar_of_life", "use 37 63 -1",
                "give surfacedependency:detoxifying_herb_powder 5", "use 37 64 -1", "use 37 64 -1", "use 37 64 -1", "use 37 64 -1");
        assertTrue(out.contains("Altar powder 1/4") && out.contains("Altar powder 4/4"), out);
        // A fifth powder use still passes but leaves the level at 4, so one of the five powder
        // stays in hand.
        out = play.run("use 37 64 -1", "look 37 64 -1");
        assertTrue(out.contains("use 37 64 -1: PASS") && out.contains("altar_of_life[powder=4]"), out);
        assertEquals(1, play.game.player().m_21120_(InteractionHand.MAIN_HAND).m_41613_());

        out = play.run("give " + UNDYING, "use 37 64 -1", "use 37 64 -1", "look");
        assertTrue(out.contains("The altar is now bound with a Totem of Undying"), out);
        assertTrue(out.contains("Dev [chat] Altar: powder 4/4, bound to Dev with a Totem of Undying"), out);
        // Block 37, -1 lies in chunk 2, -1 because chunk coordinates are block coordinates divided
        // by 16 and rounded down.
        assertTrue(out.contains("forced chunks [surfacedependency owner 37 64 -1 chunk 2,-1 ticking]"), out);

        out = play.run("break 37 64 -1", "look");
        assertTrue(out.contains("dropped 1 minecraft:totem_of_undying at 37 64 -1") && out.contains("forced chunks []"), out);

        // In creative mode the powder is not used up, so the stack of one is still there after
        // filling.
        out = play.run("gamemode creative", "setblock 40 64 0 surfacedependency:altar_of_life",
                "give surfacedependency:detoxifying_herb_powder 1", "use 40 64 0");
        assertTrue(out.contains("Altar powder 1/4"), out);
        assertEquals(1, play.game.player().m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }

    @Test
    void ownerDyingAtAFullBoundAltarIsSavedOnceThenDiesWithPowderBelowFour(@TempDir Path dir) {
        Play play = new Play(dir);
        play.run(bound(10, -3, UNDYING));
        // The owner is far away when the lethal hit lands, yet ends up standing on the altar at
        // 10.5, -2.5 with 1 health, with the powder spent to 0 and the totem still bound.
        String out = play.run("tp 50 64 50", "hurt 100", "look", "look 10 64 -3");
        assertFalse(out.contains("Dev died"), out);
        assertTrue(out.contains("entity event 35"), out);
        assertTrue(out.contains("Dev at 10.50 65.05 -2.50") && out.contains("health 1.0/14.0"), out);
        assertTrue(out.contains("effect minecraft:regeneration 0:45 amplifier 1"), out);
        assertTrue(out.contains("effect minecraft:absorption 0:05 amplifier 1"), out);
        assertTrue(out.contains("effect minecraft:fire_resistance 0:40 amplifier 0"), out);
        assertTrue(out.contains("effect surfacedependency:life_weakness 10:00 amplifier 0"), out);
        assertTrue(out.contains("altar_of_life[powder=0]") && out.contains("TotemType:\"UNDYING\""), out);

        // Only three powder refill the altar, short of four, so it no longer saves and the next
        // lethal hit kills Dev.
        out = play.run("give surfacedependency:detoxifying_herb_powder 3", "use 10 64 -3", "use 10 64 -3", "use 10 64 -3", "hurt 100", "look");
        assertTrue(out.contains("Dev died") && out.contains("health 20.0/20.0"), out);
    }

    @Test
    void deathProceedsAtAnothersAltarAndOnceTheAltarIsGone(@TempDir Path dir) {
        Play play = new Play(dir);
        play.run("join Alex");
        play.run(bound(20, 20, UNDYING));
        // The altar at 20 20 was bound by Alex, the active player after join, so Dev's death is
        // not prevented.
        assertTrue(play.run("as Dev", "hurt 100").contains("Dev died"));

        play.run(bound(24, 20, UNDYING));
        // Breaking the bound altar drops its totem and removes the save, so the next lethal hit
        // kills.
        String out = play.run("break 24 64 20", "hurt 100");
        assertTrue(out.contains("dropped 1 minecraft:totem_of_undying") && out.contains("Dev died"), out);
    }

    @Test
    void spectatorAcceptingIsBroughtBackAfterTheRitualAndTheAltarIsConsumed(@TempDir Path dir) {
        Play play = new Play(dir);
        play.run(bound(6, 6, UNDYING));
        play.run("join Alex", "gamemode spectator");
        // Sneak-using the bound altar lists the spectating players. Clicking the first one closes
        // the screen and sends the request to Alex.
        String out = play.run("as Dev", "sneak on", "use 6 64 6", "look");
        assertTrue(out.contains("screen \"Choose a player to revive\"") && out.contains("button \"Alex\""), out);
        assertTrue(play.run("click 0").contains("screen closed"));
        out = play.run("as Alex", "look", "click 0");
        assertTrue(out.contains("screen \"Dev wants to revive you\"") && out.contains("button \"Accept\""), out);

        // The revival waits 60 ticks after Accept: Alex is still a spectator at 59 and back in
        // survival on top of the altar at 60.
        out = play.run("tick 59", "look");
        assertTrue(out.contains("spectator"), out);
        out = play.run("tick 1", "look", "look 6 64 6");
        assertTrue(out.contains("Alex at 6.50 65.05 6.50 yaw 0, survival, health 14.0/14.0"), out);
        assertTrue(out.contains("effect surfacedependency:life_weakness 10:00 amplifier 0"), out);
        // The altar is spent and removed, and since the totem was used up nothing drops.
        assertTrue(out.contains("6 64 6: minecraft:air") && out.contains("entity event 35"), out);
        assertFalse(out.contains("dropped"), out);
    }

    @Test
    void rudimentaryTotemUnbindsAfterTheSaveAndItsOverlayLasts45UnpausedTicks(@TempDir Path dir) {
        Play play = new Play(dir);
        play.run(bound(3, 3, RUDIMENTARY));
        String out = play.run("hurt 100", "look", "look 3 64 3", "hud");
        // After one save a rudimentary totem leaves the altar unbound with TotemType NONE, and the
        // totem appears on the HUD.
        assertTrue(out.contains("effect surfacedependency:life_weakness **:**") && out.contains("TotemType:\"NONE\""), out);
        assertTrue(out.contains("item 1 surfacedependency:rudimentary_totem at 0,0 pose translate(154.11, 98.57, 600.00) scale(3.00, 3.00, 3.00)"), out);

        // The 50 ticks that pass while a screen is open do not count toward the overlay. After the
        // screen closes, the overlay lasts 44 more ticks and is gone on the 45th.
        ReviveConfirmScreen.open(new OpenReviveConfirmPacket("Alex", new BlockPos(3, 64, 3)));
        play.run("tick 50");
        Minecraft.m_91087_().m_91152_(null);
        assertTrue(play.run("tick 44", "hud").contains("rudimentary_totem"));
        assertFalse(play.run("tick 1", "hud").contains("rudimentary_totem"));
        // With the altar unbound, the next lethal hit kills.
        assertTrue(play.run("hurt 100").contains("Dev died"));
    }

    @Test
    void rendererDrawsOnlyABoundTotem(@TempDir Path dir) {
        Play play = new Play(dir);
        // An altar with no bound totem renders no item.
        String out = play.run("setblock 8 64 8 surfacedependency:altar_of_life", "render 8 64 8");
        assertFalse(out.contains("item"), out);
        play.run(bound(8, 8, UNDYING));
        out = play.run("tick 10", "render 8 64 8");
        // After 10 ticks the bound totem is drawn above the altar's centre, turned 20 degrees
        // about the vertical axis.
        assertTrue(out.contains("item 1 minecraft:totem_of_undying (GROUND) pose translate(0.50, 1.06, 0.50) scale(0.75, 0.75, 0.75) rotate 20.0 deg about (0, 1, 0)"), out);
    }

    @Test
    void altarRefusesSneakingWithoutTotemWrongItemsAndASecondBinding(@TempDir Path dir) {
        Play play = new Play(dir);
        // A totem offered before the altar is full is refused, as is any other item, and the
        // powder stays at 0.
        String out = play.run("setblock 4 64 4 surfacedependency:altar_of_life", "give " + UNDYING, "use 4 64 4",
                "give minecraft:diamond", "use 4 64 4", "look 4 64 4");
        assertFalse(out.contains("bound with"), out);
        assertTrue(out.contains("altar_of_life[powder=0]"), out);
        play.game.player().setItemInHand(ItemStack.f_41583_);
        // Sneak-using an unbound altar empty-handed shows a message that a bound totem is needed
        // first.
        out = play.run("sneak on", "use 4 64 4", "sneak off");
        assertTrue(out.contains("Dev [action bar] The altar needs a bound totem first"), out);

        play.run(bound(4, 4, RUDIMENTARY));
        // A bound altar refuses a diamond and a second totem, and the Totem of Undying stays in
        // hand.
        out = play.run("give minecraft:diamond", "use 4 64 4", "give " + UNDYING, "use 4 64 4", "look 4 64 4");
        assertFalse(out.contains("bound with"), out);
        assertTrue(out.contains("TotemType:\"RUDIMENTARY\""), out);
        assertEquals(UNDYING, play.game.player().m_21120_(InteractionHand.MAIN_HAND).getItem().toString());

        play.game.player().setItemInHand(ItemStack.f_41583_);
        out = play.run("sneak on", "use 4 64 4");
        // A bound altar passes the totem check and then finds no spectator to offer a revival to.
        assertTrue(out.contains("No spectating player can be revived") && !out.contains("needs a bound totem"), out);
    }

    @Test
    void declinedSecondLateAndNoLongerSpectatingAnswersReviveNobody(@TempDir Path dir) {
        Play play = new Play(dir);
        play.run(bound(6, 6, UNDYING));
        play.run("join Alex", "gamemode spectator");
        play.run(revive("click 1"));
        // Responses sent with no open offer, and a confirm packet sent toward the server, change
        // nothing and open no screen for Alex.
        SDNetwork.CHANNEL.sendToServer(new ReviveResponsePacket(true));
        SDNetwork.CHANNEL.sendToServer(new OpenReviveConfirmPacket("Dev", new BlockPos(6, 64, 6)));
        assertFalse(play.run("look").contains("wants to revive you"));
        // Alex answers after 1201 ticks, which is too late; an answer after 1200 ticks, tested
        // below, still works.
        play.run(revive("tick 1201"));
        String out = play.run("click 0");
        // Alex leaves spectator mode before accepting, so the answer is ignored.
        play.run(revive("gamemode survival"));
        out += play.run("click 0", "tick 60", "look", "look 6 64 6");
        assertFalse(out.contains("set_spawn"), out);
        // None of these answers moved Alex from the spawn at 0.5 64 0.5 or spent the altar's
        // powder.
        assertTrue(out.contains("Alex at 0.50 64.00 0.50") && out.contains("altar_of_life[powder=4]"), out);

        // Alex switches to survival between the list opening and Dev's pick, so no request reaches
        // Alex.
        out = play.run("gamemode spectator", "as Dev", "use 6 64 6", "gamemode survival Alex", "click 0", "as Alex");
        assertFalse(out.contains("wants to revive you"), out);

        play.run("gamemode spectator");
        play.run(revive("tick 1200"));
        out = play.run("click 0", "tick 60", "look");
        assertTrue(out.contains("Alex at 6.50 65.05 6.50 yaw 0, survival"), out);
    }

    @Test
    void registryKeepsOnlyTheNewestBindingAndSavesTheOwnerFromAnotherDimension(@TempDir Path dir) {
        Play play = new Play(dir);
        // Binding a second altar replaces the first in the registry, so breaking the first leaves
        // the save in place.
        play.run(bound(30, 30, UNDYING));
        play.run(bound(34, 30, UNDYING));
        // Dying in the Nether brings Dev back to the overworld altar at 34 30.
        String out = play.run("break 30 64 30", "tp 0 70 0 0 minecraft:the_nether", "hurt 100", "look");
        assertTrue(out.contains("Dev at 34.50 65.05 30.50") && !out.contains("Dev died"), out);
        assertFalse(out.contains("in minecraft:the_nether"), out);
    }

    @Test
    void blockEntityTagRoundTripKeepsTheBindingAndLoadRegistersIt(@TempDir Path dir) {
        Play play = new Play(dir);
        play.run(bound(12, 12, RUDIMENTARY));
        AltarOfLifeBlockEntity saved = (AltarOfLifeBlockEntity) play.game.level.m_7702_(new BlockPos(12, 64, 12));
        CompoundTag tag = saved.m_187482_();
        // Replacing the altar with stone removes its registry entry.
        play.run("setblock 12 64 12 minecraft:stone");
        assertNull(LifeAltarRegistry.get(saved.getOwner()));

        BlockPos pos = new BlockPos(14, 64, 12);
        // A fresh block entity at another position, given the saved tag, a level and onLoad, takes
        // over the owner and registers itself at 14 64 12.
        AltarOfLifeBlockEntity loaded = new AltarOfLifeBlockEntity(pos, saved.m_58900_());
        loaded.m_142466_(tag);
        loaded.setLevel(play.game.level);
        loaded.onLoad();
        assertEquals(play.game.player().m_20148_(), loaded.getOwner());
        assertEquals("Dev", loaded.getOwnerName());
        assertEquals(AltarOfLifeBlockEntity.TotemType.RUDIMENTARY, loaded.getTotemType());
        assertEquals(pos, LifeAltarRegistry.get(loaded.getOwner()).m_122646_());

        // A tag with no Owner and an unknown TotemType loads as no owner and no totem.
        tag.m_128473_("Owner");
        tag.m_128359_("TotemType", "GOLDEN");
        loaded.m_142466_(tag);
        assertNull(loaded.getOwner());
        assertFalse(loaded.hasTotem());
    }
}
