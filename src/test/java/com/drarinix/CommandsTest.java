/*
 * Exercises the /gacha commands, the roller, the pool and the two network packets against the
 * shared running game. Each test starts with an empty inventory and pull counters zeroed by /gacha
 * reset @s. Afterwards restoreConfig resets every value in CHANGED to its default and reloads
 * tags, so config edits do not carry into later tests. Tests that change the blacklist, extra
 * items or tier overrides reload tags before reading the pool. scripted() makes GachaRoller
 * repeatable by feeding it chosen doubles and zero for every integer.
 */
package com.drarinix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarinix.client.ClientState;
import com.drarinix.client.GachaResultScreen;
import com.drarinix.client.GachaScreen;
import com.drarinix.network.PullRequestPacket;
import com.drarinix.network.SyncPacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

class CommandsTest {
    /**
     * Lists every config value a test here sets; a test that sets one not listed would leave it
     * changed for every later test.
     */
    private static final List<ForgeConfigSpec.ConfigValue<?>> CHANGED = List.of(GachaConfig.MYTHIC_EVERY, GachaConfig.SPECIAL_ITEMS,
            GachaConfig.BLACKLIST, GachaConfig.EXTRA_WEAPONS, GachaConfig.EXTRA_TOOLS, GachaConfig.TIER_OVERRIDES);

    @BeforeEach
    void fresh() {
        Host.clearInventory();
        Host.act("/gacha reset @s");
    }

    @AfterEach
    @SuppressWarnings("unchecked")
    void restoreConfig() {
        // The unchecked cast lets set accept the default typed as Object, whatever the value's own
        // type is.
        for (ForgeConfigSpec.ConfigValue<?> v : CHANGED) ((ForgeConfigSpec.ConfigValue<Object>) v).set(v.getDefault());
        // Reloads after restoring so the pool matches the default blacklist, extras and overrides
        // again.
        reloadTags();
        Host.MC.m_91152_(null);
    }

    private static void reloadTags() {
        Host.MC.getSingleplayerServer().reloadTags();
    }

    private static List<ItemStack> inventory() {
        return Host.player().m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList();
    }

    /** A random source that hands out the given doubles, then 0.5; every int and long is 0. */
    private static RandomSource scripted(double... doubles) {
        // Doubles are handed out in the order given, one per m_188500_ call.
        Deque<Double> q = new ArrayDeque<>();
        for (double d : doubles) q.add(d);
        return new RandomSource() {
            // Once the queue is drained every double is 0.5, so scripted() with no arguments
            // always draws 0.5.
            public double m_188500_() { return q.isEmpty() ? 0.5 : q.poll(); }
            // Every bounded int is 0, so any pick by index takes the first candidate, such as the
            // first item of a tier.
            public int m_188503_(int bound) { return 0; }
            public long m_188505_() { return 0; }
        };
    }

    @Test
    void openShowsTheBannerScreenOnTheNamedBanner() {
        // An unknown banner name prints an error and leaves no screen open.
        assertEquals("[chat] Unknown banner: purple", Host.act("/gacha open purple"));
        assertNull(Host.MC.f_91080_);
        // "blue" is accepted and selects the armor banner, so star colours work as banner names
        // too.
        Host.act("/gacha open blue");
        assertTrue(Host.MC.f_91080_ instanceof GachaScreen);
        assertEquals(GachaCategory.ARMOR, ClientState.lastCategory);
        // With no banner given, the command opens the weapon banner.
        Host.act("/gacha open");
        assertEquals(GachaCategory.WEAPON, ClientState.lastCategory);
    }

    @Test
    void tenPullSpendsStarsGivesItemsAndHitsThePity() {
        // With the guarantee set to every 10 pulls, the tenth pull of the batch must be Mythical,
        // rarity 5.
        GachaConfig.MYTHIC_EVERY.set(10);
        // Twelve stars minus the ten spent leaves the 2 checked below.
        Host.act("/gacha give @s red 12");
        String out = Host.act("/gacha pull red 10");
        assertEquals(2, Host.stars(GachaCategory.WEAPON));
        // Rolled items carry a rarity of 0 or more, while plain items give -1, as the tooltip test
        // checks.
        List<ItemStack> won = inventory().stream().filter(s -> GachaTag.rarity(s) >= 0).toList();
        assertEquals(10, won.size());
        assertTrue(won.stream().anyMatch(s -> GachaTag.rarity(s) == 5), "the 10th pull is a forced Mythical");
        assertTrue(out.contains("[chat] Player pulled ["), out);
        // Index 0 of the counter array is the weapon banner, matching GachaCategory order.
        assertEquals(10, GachaService.pulls(Host.player())[0]);
        // The client's copy of the counters matches the server's, so the pull sent a sync.
        assertArrayEquals(new int[]{10, 0, 0}, ClientState.pulls);
        assertTrue(Host.MC.f_91080_ instanceof GachaResultScreen);
    }

    @Test
    void pityCountsPullsLeftPerBanner() {
        Host.act("/gacha give @s blue 1");
        Host.act("/gacha pull blue");
        // Under the default of one guaranteed Mythical per 100 pulls, 1 pull leaves 99 to go.
        assertEquals("[chat] Armor Banner: 1 pulls, next guaranteed Mythical in 99", Host.act("/gacha pity armor"));
        // With no banner named, one line is printed for each of the three banners.
        assertEquals(3, Host.act("/gacha pity").lines().count());
        // Zero turns the guarantee off, and the pity line says so instead of counting down.
        GachaConfig.MYTHIC_EVERY.set(0);
        assertEquals("[chat] Armor Banner: 1 pulls (no guaranteed Mythical)", Host.act("/gacha pity blue"));
    }

    @Test
    void poolCountsItemsPerTierAndSpecials() {
        // The tier counts add up to the total: 2 + 3 + 2 + 2 = 9 items.
        assertEquals("[chat] Weapon Banner pool: 9 items (tier 0: 2, tier 1: 3, tier 2: 2, tier 3: 2), 12 specials",
                Host.act("/gacha pool weapon"));
        assertEquals(3, Host.act("/gacha pool").lines().count());
    }

    @Test
    void giveHandsStarsToTheTargets() {
        // Only the last printed line is the summary, so reduce keeps the final line.
        assertEquals("[chat] Gave 5 of each chosen star to 1 player(s)", Host.act("/gacha give @a all 5").lines().reduce((a, b) -> b).orElseThrow());
        // Adds 3 green stars on top of the 5, giving 5, 5, 8 in weapon, armor, tool order.
        Host.act("/gacha give Player green 3");
        assertEquals(List.of(5, 5, 8), Arrays.stream(GachaCategory.values()).map(Host::stars).toList());
        assertEquals("[chat] No player was found", Host.act("/gacha give Nobody red 1"));
    }

    @Test
    void resetZeroesOneBannerOrAllAndSyncs() {
        Host.act("/gacha give @s all 1");
        Host.act("/gacha pull red");
        Host.act("/gacha pull blue");
        Host.act("/gacha reset @s armor");
        // Resetting armor leaves the weapon count at 1, and the client copy follows at once.
        assertArrayEquals(new int[]{1, 0, 0}, GachaService.pulls(Host.player()));
        assertArrayEquals(new int[]{1, 0, 0}, ClientState.pulls);
        Host.act("/gacha reset @s");
        assertArrayEquals(new int[]{0, 0, 0}, ClientState.pulls);
    }

    @Test
    void specialGivesTheCatalogItemAndCompletesIds() {
        assertEquals("[log] received 1 Definitely-Not-Excalibur\n[chat] Gave Definitely-Not-Excalibur to 1 player(s)",
                Host.act("/gacha special @s w_excalibur"));
        ItemStack sword = inventory().get(0);
        assertEquals("w_excalibur", GachaTag.special(sword));
        assertTrue(sword.m_41783_().m_128471_("Unbreakable"));
        // The catalogue sword carries sharpness 32, far above the level the enchanting table
        // gives.
        assertEquals(32, EnchantmentHelper.m_44831_(sword).get(ForgeRegistries.ENCHANTMENTS.getValue(new net.minecraft.resources.ResourceLocation("sharpness"))));
        // Special ids complete by prefix; banner arguments suggest banner names first, then star
        // colours.
        assertEquals("[log] suggestions: [w_excalibur]", Host.act("suggest /gacha special @s w_ex"));
        assertEquals("[log] suggestions: [weapon, armor, tool, red, blue, green]", Host.act("suggest /gacha pity "));
    }

    @Test
    void badInputIsReported() {
        assertEquals("[chat] Unknown banner: purple", Host.act("/gacha pull purple"));
        assertEquals("[chat] You can only pull 1 or 10 at a time", Host.act("/gacha pull red 5"));
        // 11 fails the argument's upper bound of 10 before the 1-or-10 rule is checked.
        assertEquals("[chat] Integer must not be more than 10, found 11", Host.act("/gacha pull red 11"));
        // With the count valid but no stars held, the shortfall goes to the action bar, not chat.
        assertEquals("[action bar] Not enough stars: you need 10 x Red Star", Host.act("/gacha pull red 10"));
        assertEquals("[chat] Unknown special item: w_nothing", Host.act("/gacha special @s w_nothing"));
        assertEquals("[chat] Unknown banner: purple", Host.act("/gacha reset @s purple"));
        ServerPlayer guest = new ServerPlayer(Host.MC.getSingleplayerServer(), "Guest", 0);
        Host.MC.getSingleplayerServer().runCommand(guest, "/gacha give @s red 5");
        // The guest cannot run give, so the command is rejected and no stars are handed out.
        assertEquals("[chat] Incorrect argument for command", Host.MC.gui.getLines().get(Host.MC.gui.getLines().size() - 1));
        assertEquals(0, Host.stars(GachaCategory.WEAPON));
    }

    @Test
    void rarityFollowsTheWeightsUnlessForced() {
        // With specials off the roll takes only plain items, so each draw maps straight to a
        // rarity.
        GachaConfig.SPECIAL_ITEMS.set(false);
        // Each pair of draws sits on both sides of a rarity boundary: cuts at 0.45, 0.70, 0.86,
        // 0.95 and 0.99 give weights of 45, 25, 16, 9, 4 and 1 percent.
        double[] draws = {0.0, 0.4499, 0.45, 0.6999, 0.70, 0.8599, 0.86, 0.9499, 0.95, 0.9899, 0.99, 0.9999};
        int[] expected = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5};
        for (int i = 0; i < draws.length; i++)
            assertEquals(expected[i], GachaRoller.roll(GachaCategory.TOOL, scripted(draws[i]), -1).rarityIndex(), "draw " + draws[i]);
        // A forced rarity of 5 ignores the draw of 0.0, which would otherwise give rarity 0; -1
        // means not forced.
        assertEquals(5, GachaRoller.roll(GachaCategory.TOOL, scripted(0.0), 5).rarityIndex());
    }

    @Test
    void emptyTierFallsToTheNearestLowerFirst() {
        GachaConfig.SPECIAL_ITEMS.set(false);
        // Blacklisting these two empties the tier that a forced rarity 3 would use, so the roll
        // must fall back to tier 1, the next lower.
        GachaConfig.BLACKLIST.set(List.of("minecraft:diamond_sword", "minecraft:crossbow"));
        reloadTags();
        Item epic = GachaRoller.roll(GachaCategory.WEAPON, RandomSource.m_216327_(), 3).stack().getItem();
        assertEquals(1, GachaPool.tierOf(epic, GachaCategory.WEAPON), epic.toString());
    }

    @Test
    void enchantVariantsFollowTheRarity() {
        GachaConfig.SPECIAL_ITEMS.set(false);
        // Rarity 1 items come with no enchantments at all.
        for (int i = 0; i < 20; i++)
            assertTrue(EnchantmentHelper.m_44831_(GachaRoller.roll(GachaCategory.WEAPON, RandomSource.m_216327_(), 1).stack()).isEmpty());
        for (int i = 0; i < 20; i++) {
            Map<Enchantment, Integer> mid = EnchantmentHelper.m_44831_(GachaRoller.roll(GachaCategory.WEAPON, RandomSource.m_216327_(), 3).stack());
            // Rarity 3 items get one or two enchantments.
            assertTrue(mid.size() >= 1 && mid.size() <= 2, mid.toString());
            assertCompatible(mid);
            // The lower bound is half the max level rounded up by integer division: max 5 gives
            // 3..5, max 4 gives 2..4.
            mid.forEach((e, lvl) -> assertTrue(lvl >= (e.m_6586_() + 1) / 2 && lvl <= e.m_6586_()));
        }
        // Tier 2 weapons sorted by id start with the crossbow: every compatible enchant at max, piercing over multishot.
        ItemStack max = GachaRoller.roll(GachaCategory.WEAPON, scripted(), 4).stack();
        Map<String, Integer> byName = new java.util.TreeMap<>();
        EnchantmentHelper.m_44831_(max).forEach((e, l) -> byName.put(ForgeRegistries.ENCHANTMENTS.getKey(e).m_135815_(), l));
        // Map equality ignores order, so the TreeMap only keeps the failure message readable.
        assertEquals(Map.of("mending", 1, "piercing", 4, "quick_charge", 3, "unbreaking", 3), byName);
    }

    private static void assertCompatible(Map<Enchantment, Integer> ench) {
        // Checks every ordered pair, so each pair of distinct enchantments is tested both ways
        // with m_44695_.
        for (Enchantment a : ench.keySet())
            for (Enchantment b : ench.keySet())
                if (a != b) assertTrue(a.m_44695_(b));
    }

    @Test
    void poolMembershipFollowsConfigAndTags() throws Exception {
        // An entry starting with # names an item tag; here it removes the test tag's golden items.
        GachaConfig.BLACKLIST.set(List.of("minecraft:bow", "#drarinixtest:golden"));
        GachaConfig.EXTRA_WEAPONS.set(List.of("minecraft:stick"));
        // wooden_sword=9 must land in tier 3, the highest; the stick keeps its place despite "x",
        // and "=2" has no item.
        GachaConfig.TIER_OVERRIDES.set(List.of("minecraft:wooden_sword=9", "minecraft:stick=x", "=2"));
        reloadTags();
        List<List<Item>> weapons = GachaPool.get(GachaCategory.WEAPON);
        List<Item> all = weapons.stream().flatMap(List::stream).toList();
        assertFalse(all.contains(item("bow")) || all.contains(item("golden_sword")));
        assertTrue(all.contains(item("stick")));
        assertTrue(weapons.get(3).contains(item("wooden_sword")));
        // The blacklist also applies to other banners: the golden axe leaves the tool pool.
        assertFalse(GachaPool.get(GachaCategory.TOOL).stream().anyMatch(l -> l.contains(item("golden_axe"))));

        // A namespace wildcard removes every vanilla item, leaving the armor pool empty.
        GachaConfig.BLACKLIST.set(List.of("minecraft:*"));
        reloadTags();
        assertEquals(0, GachaPool.size(GachaCategory.ARMOR));

        GachaConfig.BLACKLIST.set(List.of());
        // Writes the tools tag into the test classpath's data folder so a tag reload picks it up.
        Path tag = Path.of(CommandsTest.class.getResource("/").toURI()).resolve("data/drarinix/tags/items/tools.json");
        Files.createDirectories(tag.getParent());
        Files.writeString(tag, "{\"values\": [\"minecraft:apple\"]}");
        try {
            reloadTags();
            // An item added through the tools tag with no tier override lands in tier 0.
            assertTrue(GachaPool.get(GachaCategory.TOOL).get(0).contains(item("apple")));
        } finally {
            // Deleted in finally so the file never survives a failure; the reload in restoreConfig
            // then drops it from the pool.
            Files.delete(tag);
        }
    }

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation(id));
    }

    @Test
    void rollsThatGiveNothingAreRefunded() {
        GachaConfig.SPECIAL_ITEMS.set(false);
        // With specials off and every item blacklisted, every roll yields nothing.
        GachaConfig.BLACKLIST.set(List.of("minecraft:*"));
        reloadTags();
        Host.act("/gacha give @s red 10");
        String out = Host.act("/gacha pull red 10");
        // All 10 stars come back, the counter does not move and no results screen opens.
        assertEquals(10, Host.stars(GachaCategory.WEAPON));
        assertEquals(0, GachaService.pulls(Host.player())[0]);
        assertTrue(out.contains("received 10 Red Star"), out);
        assertNull(Host.MC.f_91080_);
    }

    @Test
    void packetsArriveAsSent() {
        ItemStack special = SpecialItems.create(SpecialItems.byId("a_corona"));
        SyncPacket sent = new SyncPacket(1, new int[]{3, 4, 5}, 90, List.of(new GachaResult(special, 5, "a_corona")), -1);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // Encodes and decodes through the same buffer, so decode reads exactly what encode wrote.
        SyncPacket.encode(sent, buf);
        SyncPacket got = SyncPacket.decode(buf);
        assertEquals(List.of(1, 90, -1), List.of(got.category, got.mythicEvery, got.open));
        assertArrayEquals(sent.pulls, got.pulls);
        GachaResult r = got.results.get(0);
        assertTrue(ItemStack.matches(special, r.stack()));
        assertEquals(List.of(5, "a_corona"), List.of(r.rarityIndex(), r.specialId()));
        PullRequestPacket.encode(new PullRequestPacket(2, 10), buf);
        PullRequestPacket pull = PullRequestPacket.decode(buf);
        // Zero readable bytes left shows that both decodes consumed everything written.
        assertEquals(List.of(2, 10, 0), List.of(pull.category, pull.count, buf.readableBytes()));
    }
}
