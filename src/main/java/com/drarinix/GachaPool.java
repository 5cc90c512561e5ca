/*
 * Builds and caches, per category, four tier buckets (0 to 3) of registered items. The blacklist
 * ids, namespace wildcards and tag remove items first. Forced roles from tags and config then win
 * over the type- and stat-based categoryOf. Tier overrides win over the stat thresholds in tierOf.
 * Each bucket is sorted by registry id. The EnumMap cache is filled on demand by get and emptied
 * by invalidate. GachaEvents calls invalidate on tag updates, so config or tag changes show up
 * after the next rebuild.
 */
package com.drarinix;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The weapon / armor / tool pools: tag and config driven membership and a
 * tier mapping derived from item stats. Results are cached per category
 * until invalidated.
 */
public final class GachaPool {

    /**
     * Holds one built list per category. It is touched only inside the synchronized get and
     * invalidate, so building and clearing do not interleave.
     */
    private static final Map<GachaCategory, List<List<Item>>> CACHE = new EnumMap<>(GachaCategory.class);

    private GachaPool() {}

    public static synchronized List<List<Item>> get(GachaCategory cat) {
        // Builds a category only on its first request after a clear. Later calls return the same
        // lists.
        return CACHE.computeIfAbsent(cat, GachaPool::build);
    }

    public static synchronized void invalidate() {
        CACHE.clear();
    }

    /**
     * Counts items across all four tiers, and builds the pool if it is not cached yet.
     */
    public static int size(GachaCategory cat) {
        int n = 0;
        for (List<Item> l : get(cat)) n += l.size();
        return n;
    }

    private static List<List<Item>> build(GachaCategory cat) {
        List<List<Item>> tiers = new ArrayList<>();
        // Exactly four buckets, indexed 0 to 3. That is the range both the override clamp and
        // every tier function produce.
        for (int i = 0; i < 4; i++) tiers.add(new ArrayList<>());

        // Blacklist: exact ids + namespace wildcards + the blacklist tag.
        Set<Item> black = new HashSet<>();
        Set<String> blackNamespaces = new HashSet<>();
        for (String s : GachaConfig.BLACKLIST.get()) {
            // An entry like "modid:*" loses its last two characters and blocks the whole "modid"
            // namespace. Any other entry is resolved as an id or a #tag.
            if (s.endsWith(":*")) blackNamespaces.add(s.substring(0, s.length() - 2));
            else black.addAll(resolve(s));
        }
        black.addAll(resolve("#drarinix:blacklist"));

        // Explicitly forced roles (tags + config lists, including other mods' items).
        Map<Item, GachaCategory> forced = new HashMap<>();
        // Later calls overwrite earlier ones in the map. An item forced both as weapon and as tool
        // ends up TOOL.
        forceAll(forced, GachaCategory.WEAPON, "#drarinix:weapons", GachaConfig.EXTRA_WEAPONS.get());
        forceAll(forced, GachaCategory.ARMOR, "#drarinix:armor", GachaConfig.EXTRA_ARMOR.get());
        forceAll(forced, GachaCategory.TOOL, "#drarinix:tools", GachaConfig.EXTRA_TOOLS.get());

        Map<Item, Integer> overrides = new HashMap<>();
        for (String s : GachaConfig.TIER_OVERRIDES.get()) {
            int eq = s.lastIndexOf('=');
            // Skips entries with no '=' or with '=' first. The tier is clamped: "x=7" gives 3 and
            // "x=-2" gives 0. A non-numeric tier is ignored. The key may be a #tag, which
            // overrides every item in it.
            if (eq <= 0) continue;
            try {
                int tier = Math.max(0, Math.min(3, Integer.parseInt(s.substring(eq + 1).trim())));
                for (Item it : resolve(s.substring(0, eq).trim())) overrides.put(it, tier);
            } catch (NumberFormatException ignored) {}
        }

        for (Item item : ForgeRegistries.ITEMS) {
            if (item == Items.f_41852_) continue;
            if (item instanceof StarItem) continue;
            if (black.contains(item)) continue;
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
            // A null registry key also drops the item. The namespace from key.m_135827_() is
            // checked against the wildcard set.
            if (key == null || blackNamespaces.contains(key.m_135827_())) continue;

            // A forced role wins. A null from categoryOf never equals cat, so items with no role
            // stay out of every pool.
            GachaCategory c = forced.containsKey(item) ? forced.get(item) : categoryOf(item);
            if (c != cat) continue;

            int tier = overrides.containsKey(item) ? overrides.get(item) : tierOf(item, cat);
            tiers.get(tier).add(item);
        }

        // Sorting by the id string makes bucket order the same on every rebuild. Roll picks use
        // indexes into these lists.
        Comparator<Item> byName = Comparator.comparing(i -> String.valueOf(ForgeRegistries.ITEMS.getKey(i)));
        for (List<Item> l : tiers) l.sort(byName);
        return tiers;
    }

    private static void forceAll(Map<Item, GachaCategory> out, GachaCategory cat,
                                 String tag, List<? extends String> entries) {
        for (Item it : resolve(tag)) out.put(it, cat);
        for (String e : entries) for (Item it : resolve(e)) out.put(it, cat);
    }

    private static List<Item> resolve(String entry) {
        List<Item> out = new ArrayList<>();
        // Null or empty entries resolve to nothing. A '#' prefix resolves a tag, and an unknown
        // tag adds nothing.
        if (entry == null || entry.isEmpty()) return out;
        if (entry.startsWith("#")) {
            ResourceLocation id = ResourceLocation.m_135820_(entry.substring(1));
            if (id != null) {
                TagKey<Item> key = TagKey.m_203882_(Registries.f_256913_, id);
                BuiltInRegistries.f_257033_.m_203431_(key)
                        .ifPresent(named -> named.forEach(h -> out.add(h.m_203334_())));
            }
        } else {
            ResourceLocation id = ResourceLocation.m_135820_(entry);
            // A plain id is added only if the item registry contains it, so unknown ids are
            // ignored.
            if (id != null && ForgeRegistries.ITEMS.containsKey(id)) {
                out.add(ForgeRegistries.ITEMS.getValue(id));
            }
        }
        return out;
    }

    /** Default role detection; null means "not gachable". */
    public static GachaCategory categoryOf(Item i) {
        // Checks run in order: armor classes, tool classes, weapon classes, then tool actions on a
        // stack, and last the attack-damage test for other weapons.
        if (i instanceof ArmorItem || i instanceof ElytraItem || i instanceof ShieldItem) {
            return GachaCategory.ARMOR;
        }
        if (i instanceof DiggerItem || i instanceof ShearsItem
                || i instanceof FlintAndSteelItem || i instanceof FishingRodItem) {
            return GachaCategory.TOOL;
        }
        if (i instanceof SwordItem || i instanceof TridentItem || i instanceof ProjectileWeaponItem) {
            return GachaCategory.WEAPON;
        }
        ItemStack st = new ItemStack(i);
        if (st.canPerformAction(ToolActions.AXE_DIG) || st.canPerformAction(ToolActions.PICKAXE_DIG)
                || st.canPerformAction(ToolActions.SHOVEL_DIG) || st.canPerformAction(ToolActions.HOE_DIG)) {
            return GachaCategory.TOOL;
        }
        // Generic melee weapons (other mods) are detected via their attack attribute.
        return attackDamage(st) > 1.0 ? GachaCategory.WEAPON : null;
    }

    /**
     * Only ADDITION modifiers on Attributes.f_22281_ in the main-hand slot are summed. Other
     * operations are ignored, so an item with none gives 0.
     */
    private static double attackDamage(ItemStack st) {
        double sum = 0;
        Multimap<Attribute, AttributeModifier> mods = st.m_41638_(EquipmentSlot.MAINHAND);
        for (AttributeModifier m : mods.get(Attributes.f_22281_)) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) sum += m.m_22218_();
        }
        return sum;
    }

    public static int tierOf(Item item, GachaCategory cat) {
        // Any category other than ARMOR and TOOL, including WEAPON, uses weaponTier.
        return switch (cat) {
            case ARMOR -> armorTier(item);
            case TOOL -> toolTier(item);
            default -> weaponTier(item);
        };
    }

    private static int weaponTier(Item item) {
        ItemStack st = new ItemStack(item);
        double dmg = attackDamage(st);
        if (dmg > 0) {
            // Damage 3.0 gives tier 0, 5.0 gives 1, 6.0 gives 2 and 8.0 gives 3. Zero or negative
            // damage falls through to durability.
            if (dmg <= 3.5) return 0;
            if (dmg <= 5.5) return 1;
            if (dmg <= 6.5) return 2;
            return 3;
        }
        return durabilityTier(item.getMaxDamage(st)); // no attack damage modifier
    }

    private static int toolTier(Item item) {
        // A TieredItem uses the level from m_6604_() of its tier. Other items use fixed tiers or,
        // last, durability.
        if (item instanceof TieredItem t) return levelTier(t.m_43314_().m_6604_());
        if (item instanceof ShearsItem) return 1;
        if (item instanceof FlintAndSteelItem || item instanceof FishingRodItem) return 0;
        return durabilityTier(item.getMaxDamage(new ItemStack(item)));
    }

    // Score: total defense over all slots + toughness * 2 + knockback resistance * 10.
    private static int armorTier(Item item) {
        if (item instanceof ArmorItem a) {
            ArmorMaterial m = a.m_40401_();
            double s = 0;
            // Sums m_7366_ over every ArmorItem.Type, so each piece is scored by its material's
            // full set. For example, a set total of 8 plus toughness 1 gives 10, which is tier 1.
            for (ArmorItem.Type t : ArmorItem.Type.values()) s += m.m_7366_(t);
            s += m.m_6651_() * 2 + m.m_6649_() * 10;
            if (s < 10) return 0;
            if (s <= 12.5) return 1;
            if (s <= 16) return 2;
            return 3;
        }
        // An elytra is always top tier. Shields and other non-ArmorItem armor get tier 1.
        if (item instanceof ElytraItem) return 3;
        return 1; // shields and other non-armor items
    }

    private static int levelTier(int level) {
        // Levels 0, 1 and 2 map to the same tier. Anything 3 or higher is 3, and negatives are 0.
        if (level <= 0) return 0;
        if (level == 1) return 1;
        if (level == 2) return 2;
        return 3;
    }

    private static int durabilityTier(int durability) {
        // Durability 199 gives tier 0, 200 to 400 gives 1, 401 to 800 gives 2, and 801 or more
        // gives 3.
        if (durability < 200) return 0;
        if (durability <= 400) return 1;
        if (durability <= 800) return 2;
        return 3;
    }
}
