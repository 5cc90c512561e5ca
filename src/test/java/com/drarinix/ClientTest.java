/*
 * Drives the client through Host.act as the player: pressing G, clicking banner tabs and pull
 * buttons, and stepping through the results reveal. The helpers read the open screen's widgets by
 * index, so every assertion relies on a fixed widget order. On the banner screen the weapon, armor
 * and tool tabs sit at 0..2 and the pull buttons at 3..4. On the results screen back, again and
 * skip sit at 0..2. Star counts and ClientState.pulls persist across tests on the one started
 * game, so tests that need exact counts clear the inventory first.
 */
package com.drarinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarinix.client.ClientState;
import com.drarinix.client.GachaResultScreen;
import com.drarinix.client.GachaScreen;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

/** Issue 6: key G, the banner screen and the results screen, driven as the player. */
class ClientTest {

    /**
     * Returns null when no screen is open, which is how keyGOpensTheLastUsedBanner checks that
     * ESCAPE closed the banner.
     */
    private static Screen screen() { return Host.MC.f_91080_; }

    private static List<AbstractWidget> widgets() { return screen().getWidgets(); }

    /** Which of the open screen's widgets from..to-1 are active. */
    private static List<Boolean> active(int from, int to) {
        // subList is half-open, so active(0, 3) reads exactly the three tab buttons, in widget
        // order, from each widget's f_93623_ field.
        return widgets().subList(from, to).stream().map(w -> w.f_93623_).toList();
    }

    /**
     * Same as active but reads f_93624_, which the results test uses to tell which buttons are
     * shown.
     */
    private static List<Boolean> visible(int from, int to) {
        return widgets().subList(from, to).stream().map(w -> w.f_93624_).toList();
    }

    /**
     * Counts printed lines containing "sound started", so an action that starts no sound gives 0.
     */
    private static long sounds(String out) {
        return out.lines().filter(l -> l.contains("sound started")).count();
    }

    @Test
    void keyGOpensTheLastUsedBanner() {
        // Opening armor records it as the last used banner, so G after ESCAPE must reopen armor
        // rather than the weapon default.
        Host.act("/gacha open armor");
        Host.act("key ESCAPE");
        assertNull(screen());
        Host.act("key G");
        assertInstanceOf(GachaScreen.class, screen());
        // The selected tab is the one made inactive; with tabs in weapon, armor, tool order, armor
        // gives true, false, true.
        assertEquals(List.of(true, false, true), active(0, 3), "armor tab selected");
    }

    @Test
    void tabsSwitchBannerAndPullButtonsFollowItsStars() {
        Host.clearInventory();
        Host.act("/gacha open weapon");
        // These red stars belong to the weapon banner; after the switch to tool they must not
        // enable any pull button.
        Host.act("/gacha give @s weapon 10");
        // Clicks the tool tab, which also updates ClientState.lastCategory.
        Host.act("click 461 67");
        assertEquals(GachaCategory.TOOL, ClientState.lastCategory);
        assertEquals(List.of(true, true, false), active(0, 3));
        // red stars do not pull on the tool banner; the buttons follow on each frame
        Host.MC.render();
        // Button states change only when a frame renders, so each give is followed by render
        // before checking.
        assertEquals(List.of(false, false), active(3, 5), "0 green stars");
        Host.act("/gacha give @s tool 5");
        Host.MC.render();
        // Five stars enable only the first pull button; the second stays off until 10 stars are
        // held.
        assertEquals(List.of(true, false), active(3, 5), "5 green stars");
        Host.act("/gacha give @s tool 5");
        Host.MC.render();
        assertEquals(List.of(true, true), active(3, 5), "10 green stars");
    }

    @Test
    void pullTenRevealsThenSummaryGoesBackOrPullsAgain() {
        Host.clearInventory();
        Host.act("/gacha give @s weapon 20");
        Host.act("/gacha open weapon");
        // Reads the counter first because earlier tests may already have pulled on this banner.
        int before = ClientState.pulls[GachaCategory.WEAPON.ordinal()];
        // Clicks pull 10 on the weapon banner; 20 stars minus 10 leaves the 10 checked below.
        Host.act("click 420 293");
        Screen results = assertInstanceOf(GachaResultScreen.class, screen());
        assertEquals(before + 10, ClientState.pulls[GachaCategory.WEAPON.ordinal()]);
        assertEquals(10, Host.stars(GachaCategory.WEAPON));
        assertEquals("Pull 10 again", widgets().get(1).getMessage().getString());

        // a click first ends the reveal (no new sound), the next one reveals the second result
        assertEquals(0, sounds(Host.act("click 320 180")));
        assertEquals(1, sounds(Host.act("click 320 180")));

        // back, again, skip: only skip shows during the reveal, only back and again on the summary
        assertEquals(List.of(false, false, true), visible(0, 3));
        // Clicks skip in the top-right corner, which ends the reveal and swaps in the summary
        // buttons.
        Host.act("click 604 16");
        assertEquals(List.of(true, true, false), visible(0, 3));

        // Again pulls another 10 from the same banner and opens a fresh results screen, spending
        // the last 10 stars.
        Host.act("click 375 334");
        assertNotSame(results, assertInstanceOf(GachaResultScreen.class, screen()));
        assertEquals(before + 20, ClientState.pulls[GachaCategory.WEAPON.ordinal()]);
        assertEquals(0, Host.stars(GachaCategory.WEAPON));
        // Skips the new reveal so the again button is shown; with 0 stars left it stays inactive.
        Host.act("click 604 16");
        assertFalse(widgets().get(1).f_93623_, "again needs 10 more stars");

        // Back returns to the banner screen with the weapon tab still selected.
        Host.act("click 265 334");
        assertInstanceOf(GachaScreen.class, screen());
        assertEquals(List.of(false, true, true), active(0, 3), "back on the weapon banner");
    }
}
