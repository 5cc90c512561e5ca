/*
 * Plays world events through Host commands, such as kills, chest openings, creative tab listing
 * and login, and reads the star stacks each printed. The setup before all tests sets a chest loot
 * list of six malformed lines and two valid ones. It also raises the drop multiplier so
 * chance-based drops always happen. listed() turns the last bracketed list of an action's output
 * into per-colour counts in GachaCategory order. Each test starts with an empty inventory, and
 * kill clears it again so counts come from that one kill.
 */
package com.drarinix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.drarinix.client.ClientState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** Issue 5: creative tab, welcome gift, mob drops and chest loot, played through the stand-in game. */
class WorldTest {
    /** Star colours in GachaCategory order. */
    private static final List<String> COLOURS = List.of("Red", "Blue", "Green");
    /**
     * Matches one stack such as "3 Blue Star" and captures its count and colour.
     */
    private static final Pattern STACK = Pattern.compile("(\\d+) (Red|Blue|Green) Star");

    @BeforeAll
    static void config() {
        // After the start (configs loaded) and before the first chest: chestLoot is parsed once per JVM.
        assertNotNull(Host.MC);
        GachaConfig.CHEST_LOOT.set(List.of(
                "minecraft:chests/simple_dungeon",             // no '='
                "minecraft:chests/desert_pyramid=1.0,1",       // two numbers
                "minecraft:chests/jungle_temple=often,1,1",    // not a number
                "minecraft:chests/pillager_outpost=1.0,1.5,2", // count not whole
                "minecraft:chests/buried_treasure=1.0,1,1,1",  // four numbers
                "Not An Id!=1.0,1,1",                          // not an id
                "minecraft:chests/end_city_treasure=1.0,1,3",
                "minecraft:chests/bastion_treasure=0.5,2,2"));
        // Every chance-based mob drop is certain, so a missing drop is a rule, not luck.
        GachaConfig.DROP_MULTIPLIER.set(1000.0);
    }

    @BeforeEach
    void emptyHands() {
        Host.clearInventory();
    }

    /** Per colour, the count of the one star stack in the list the action printed last; 0 when absent. */
    private static int[] listed(String out) {
        // Takes the text between the last [ and ]; empty brackets give an empty string, which
        // yields all zeros.
        String list = out.substring(out.lastIndexOf('[') + 1, out.lastIndexOf(']'));
        int[] n = new int[3];
        if (list.isEmpty()) return n;
        for (String s : list.split(", ")) {
            Matcher m = STACK.matcher(s);
            assertTrue(m.matches(), "not a star stack: " + s);
            int c = COLOURS.indexOf(m.group(2));
            // A colour that appears twice fails here instead of being added up.
            assertEquals(0, n[c], "one stack per colour: " + list);
            n[c] = Integer.parseInt(m.group(1));
        }
        return n;
    }

    private static int[] kill(String mob) {
        Host.clearInventory();
        return listed(Host.act("kill " + mob));
    }

    private static int[] chest(String table) {
        return listed(Host.act("chest " + table));
    }

    // ---- one test per job ---------------------------------------------------

    @Test
    void creativeTabListsTheStarsThenEveryCatalogSpecialBuilt() {
        List<SpecialItems.Special> all = SpecialItems.ALL;
        // 36 specials plus the 3 stars make the 39 items the tab reports.
        assertEquals(36, all.size());
        String[] lines = Host.act("creative drarinix:main").split("\n");
        assertEquals("[log] tab DrariNix (icon Red Star), 39 items:", lines[0]);
        assertEquals("[log]   Red Star [drarinix:red_star]", lines[1]);
        assertEquals("[log]   Blue Star [drarinix:blue_star]", lines[2]);
        assertEquals("[log]   Green Star [drarinix:green_star]", lines[3]);
        List<ItemStack> items = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation("drarinix:main"))
                .buildContents(new CreativeModeTab.ItemDisplayParameters(true));
        for (int i = 0; i < all.size(); i++) {
            SpecialItems.Special s = all.get(i);
            // The built contents list the three stars first, so special i sits at 3 + i.
            ItemStack st = items.get(3 + i);
            assertEquals("[log]   " + s.name + " [" + s.base + "]", lines[4 + i]);
            assertTrue(st.hasCustomHoverName(), s.id);
            assertEquals(s.rarity, GachaTag.rarity(st), s.id);
            assertEquals(s.id, GachaTag.special(st));
            // A stack is enchanted exactly when its catalogue entry lists enchantments.
            assertEquals(!s.ench.isEmpty(), st.isEnchanted(), s.id);
        }
    }

    @Test
    void firstLoginGivesStartingStarsOfOneColourAndNamesTheKey() {
        List<String> start = Host.MC.gui.getLines();
        int end = 0;
        while (end < start.size() && !start.get(end).startsWith("> ")) end++;
        start = start.subList(0, end);
        int n = GachaConfig.STARTING_PULLS.get();
        List<String> got = start.stream().filter(l -> l.startsWith("[log] received")).toList();
        // Exactly one colour of stars is given as the starting gift.
        assertEquals(1, got.size(), String.join("\n", start));
        Matcher m = Pattern.compile("\\[log\\] received " + n + " (Red|Blue|Green) Star").matcher(got.get(0));
        assertTrue(m.matches(), got.get(0));
        // The colour picks the banner by the same index: Red to Weapon, Blue to Armor, Green to
        // Tool.
        String banner = List.of("Weapon", "Armor", "Tool").get(COLOURS.indexOf(m.group(1)));
        assertTrue(start.contains("[chat] Welcome! You got " + n + " stars for the " + banner
                + " Banner. Press G to open the banners."), String.join("\n", start));
    }

    @Test
    void killedEnderDragonGivesTenStarsOfEachColour() {
        assertArrayEquals(new int[] {10, 10, 10}, kill("ender_dragon"));
        // The stars land in the inventory, not just in the printed list.
        for (GachaCategory c : GachaCategory.values()) assertEquals(10, Host.stars(c), c.id);
    }

    @Test
    void listedChestTableRollsOnePoolPerColour() {
        // chance 1, count 1..3: every chest has each colour, and both ends of the range come up
        int[] lo = {9, 9, 9}, hi = new int[3];
        for (int i = 0; i < 60; i++) {
            int[] n = chest("minecraft:chests/end_city_treasure");
            for (int c = 0; c < 3; c++) { lo[c] = Math.min(lo[c], n[c]); hi[c] = Math.max(hi[c], n[c]); }
        }
        assertArrayEquals(new int[] {1, 1, 1}, lo);
        assertArrayEquals(new int[] {3, 3, 3}, hi);
        // chance 0.5: each colour rolls its own chance, about one chest in two
        int[] seen = new int[3];
        for (int i = 0; i < 100; i++) {
            int[] n = chest("minecraft:chests/bastion_treasure");
            for (int c = 0; c < 3; c++) if (n[c] > 0) { assertEquals(2, n[c]); seen[c]++; }
        }
        // At chance 0.5 over 100 chests about 50 hits are expected; 20..80 is a wide band.
        for (int c = 0; c < 3; c++) assertTrue(seen[c] >= 20 && seen[c] <= 80, COLOURS.get(c) + " in " + seen[c] + "/100");
    }

    // ---- rules --------------------------------------------------------------

    @Test
    void witherAndWardenDropTheirFixedRanges() {
        int lo = 99, hi = 0;
        for (int i = 0; i < 30; i++)
            for (int n : kill("wither")) { assertTrue(n >= 6 && n <= 10, "wither " + n); lo = Math.min(lo, n); hi = Math.max(hi, n); }
        assertEquals(6, lo);
        assertEquals(10, hi);
        int none = 0;
        lo = 99;
        hi = 0;
        // 50 kills times 3 colours gives 150 draws; zero counts are tallied apart from the 4..8
        // range.
        for (int i = 0; i < 50; i++)
            for (int n : kill("warden")) {
                if (n == 0) { none++; continue; }
                assertTrue(n >= 4 && n <= 8, "warden " + n);
                lo = Math.min(lo, n);
                hi = Math.max(hi, n);
            }
        assertEquals(4, lo);
        assertEquals(8, hi);
        // About 30 of 150 is one draw in five giving nothing; 8..60 leaves a wide margin.
        assertTrue(none >= 8 && none <= 60, "warden dropped nothing " + none + "/150 times, about 30 expected");
    }

    @Test
    void passiveMobsDropOnlyWithIncludePassiveMobs() {
        try {
            GachaConfig.INCLUDE_PASSIVE.set(false);
            assertArrayEquals(new int[3], kill("cow"));
            // A zombie counts as hostile and drops 1..2 of each colour even with passive mobs off.
            for (int n : kill("zombie")) assertTrue(n >= 1 && n <= 2, "zombie " + n);
            GachaConfig.INCLUDE_PASSIVE.set(true);
            assertArrayEquals(new int[] {1, 1, 1}, kill("cow"));
        } finally {
            // Restored to false in finally, even on failure, so later tests see the setting off.
            GachaConfig.INCLUDE_PASSIVE.set(false);
        }
    }

    @Test
    void mobsKilledByNoPlayerDropNoStars() {
        for (String mob : List.of("zombie", "ender_dragon", "wither")) {
            // A null killer models a mob that no player killed; even the bosses must drop no
            // stars.
            List<ItemStack> drops = Host.MC.getSingleplayerServer()
                    .killMob(BuiltInRegistries.ENTITY_TYPE.getValue(new ResourceLocation(mob)), null);
            assertTrue(drops.isEmpty(), mob + " " + drops);
        }
    }

    @Test
    void unlistedTablesAndMalformedLinesGetNoStars() {
        for (String t : List.of("simple_dungeon", "desert_pyramid", "jungle_temple", "pillager_outpost",
                "buried_treasure", "ancient_city" /* in the defaults, not in the config */))
            assertArrayEquals(new int[3], chest("minecraft:chests/" + t), t);
        // the bad lines are skipped, not the whole list
        for (int n : chest("minecraft:chests/end_city_treasure")) assertTrue(n > 0);
    }

    @Test
    void laterLoginsGiveNoGiftButSyncTheCounters() {
        // Sets the stored armor count directly, as if an earlier session had pulled 7 times.
        GachaService.persisted(Host.player()).m_128405_("pulls_armor", 7);
        Host.act("logout");
        // Clears the client copy so the values can only come from the login sync.
        ClientState.pulls = new int[3]; // the client connects again knowing nothing
        String out = Host.act("login");
        assertFalse(out.contains("received") || out.contains("Welcome"), out);
        // No gift is given: every colour stays at 0 after emptyHands.
        for (GachaCategory c : GachaCategory.values()) assertEquals(0, Host.stars(c), c.id);
        assertArrayEquals(new int[] {0, 7, 0}, ClientState.pulls);
    }
}
