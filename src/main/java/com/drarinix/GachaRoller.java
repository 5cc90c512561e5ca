/*
 * Rolls one gacha reward for a category. A rarity is chosen, by weight or forced. Then, by that
 * rarity's special chance, the result may come from SpecialItems. Otherwise an item comes from
 * GachaPool's tier buckets, nearest to the rarity's preferred tier. For rarities with an enchant
 * profile, up to 25 random items are drawn until one accepts enchantments. The result is stamped
 * through GachaTag. Null is returned when every tier of the category is empty.
 */
package com.drarinix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The roll logic: special-item roll, rarity roll, item-tier pick and enchant
 * packaging. A non-negative forced rarity index skips the rarity roll.
 */
public final class GachaRoller {

    private GachaRoller() {}

    public static GachaResult roll(GachaCategory cat, RandomSource rnd, int forcedRarity) {
        // A forced index above the top rarity is held to the top. Any negative value triggers the
        // weighted roll.
        int rarity = forcedRarity >= 0
                ? Math.min(forcedRarity, GachaRarity.COUNT - 1)
                : rollRarity(rnd);

        // If the rarity has no specials for this category, the roll falls through to the normal
        // pool. The random draw is still used up.
        if (GachaConfig.SPECIAL_ITEMS.get() && rnd.m_188500_() < GachaRarity.SPECIAL_CHANCE[rarity]) {
            List<SpecialItems.Special> list = SpecialItems.of(cat, rarity);
            if (!list.isEmpty()) {
                SpecialItems.Special s = list.get(rnd.m_188503_(list.size()));
                return new GachaResult(SpecialItems.create(s), rarity, s.id);
            }
        }

        List<List<Item>> pool = GachaPool.get(cat);
        int tier = pickTier(pool, GachaRarity.TIER[rarity]);
        // Callers get null when all four buckets are empty.
        if (tier < 0) return null;

        int variant = GachaRarity.VARIANT[rarity];
        List<Item> bucket = pool.get(tier);
        ItemStack stack = null;
        // Each attempt draws a fresh item. Variant 0 takes the first draw. Otherwise the first
        // draw is kept as a fallback. applyEnchants returns false only when it applied nothing, so
        // the fallback carries no enchantments.
        for (int attempt = 0; attempt < 25; attempt++) {
            ItemStack st = new ItemStack(bucket.get(rnd.m_188503_(bucket.size())));
            if (variant == 0 || applyEnchants(st, variant, rarity, rnd)) {
                stack = st;
                break;
            }
            if (stack == null) stack = st;
        }
        GachaTag.stamp(stack, rarity, "");
        return new GachaResult(stack, rarity, "");
    }

    private static int rollRarity(RandomSource rnd) {
        double total = 0;
        for (int i = 0; i < GachaRarity.COUNT; i++) total += GachaRarity.of(i).weight;
        // The weights total 100. A draw of 50 gives 50-45=5 and then 5-25=-20, so index 1. The
        // final return covers rounding at the top end.
        double x = rnd.m_188500_() * total;
        for (int i = 0; i < GachaRarity.COUNT; i++) {
            x -= GachaRarity.of(i).weight;
            if (x < 0) return i;
        }
        return GachaRarity.COUNT - 1;
    }

    /** Nearest non-empty tier at or around {@code want}, radius 3. */
    private static int pickTier(List<List<Item>> pool, int want) {
        // For want=1 the order is 1, then 0, 2, then 3. At each distance the lower tier is tried
        // first.
        for (int d = 0; d < 4; d++) {
            int lo = want - d, hi = want + d;
            if (lo >= 0 && !pool.get(lo).isEmpty()) return lo;
            if (hi <= 3 && !pool.get(hi).isEmpty()) return hi;
        }
        return -1;
    }

    private static boolean applyEnchants(ItemStack stack, int variant, int rarity, RandomSource rnd) {
        List<Enchantment> cands = new ArrayList<>();
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS) {
            // Enchantments for which m_6589_() is true are left out. Only those m_6081_ accepts
            // for this stack are candidates.
            if (e.m_6589_()) continue;
            if (e.m_6081_(stack)) cands.add(e);
        }
        if (cands.isEmpty()) return false;
        // Seeding a java.util.Random from rnd keeps the shuffle driven by the given random source.
        Collections.shuffle(cands, new Random(rnd.m_188505_()));

        Map<Enchantment, Integer> chosen = new LinkedHashMap<>();
        if (variant == 1) {
            // Up to two random, mutually-compatible enchants at a random level.
            for (Enchantment e : cands) {
                if (!compatible(chosen, e)) continue;
                int max = e.m_6586_();
                // Rarity 3 and up start at half the max, rounded up. For max 5 that means levels 3
                // to 5. Max 1 always gives level 1.
                int minLevel = rarity >= 3 ? (max + 1) / 2 : 1;
                chosen.put(e, max <= 1 ? 1 : Mth.m_216271_(rnd, minLevel, max));
                if (chosen.size() == 2) break;
            }
        } else {
            // Full spread: all compatible enchants at max level, priority order first.
            cands.sort(Comparator.comparingInt(GachaRoller::priority));
            for (Enchantment e : cands) {
                if (compatible(chosen, e)) chosen.put(e, e.m_6586_());
            }
        }
        for (var en : chosen.entrySet()) {
            stack.m_41663_(en.getKey(), en.getValue());
        }
        return !chosen.isEmpty();
    }

    private static boolean compatible(Map<Enchantment, Integer> chosen, Enchantment e) {
        for (Enchantment o : chosen.keySet()) {
            // Only checks m_44695_ from each already chosen enchant toward the new one.
            if (!o.m_44695_(e)) return false;
        }
        return true;
    }

    private static final String[] PRIORITY = {
            "sharpness", "protection", "power", "efficiency", "fortune", "looting",
            "mending", "unbreaking", "sweeping", "fire_aspect", "knockback", "flame",
            "punch", "piercing", "quick_charge", "impaling", "loyalty", "channeling",
            "lure", "luck_of_the_sea", "thorns", "feather_falling", "respiration",
            "aqua_affinity", "depth_strider", "swift_sneak"};

    private static int priority(Enchantment e) {
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(e);
        // Only the path is matched, so any namespace with a listed path shares its priority.
        // Unlisted enchants get PRIORITY.length and sort last.
        String path = key == null ? "" : key.m_135815_();
        for (int i = 0; i < PRIORITY.length; i++) {
            if (PRIORITY[i].equals(path)) return i;
        }
        return PRIORITY.length;
    }
}
