/*
 * Holds a fixed catalog of gacha loot and builds item stacks from it. Static blocks build Special
 * entries through a chaining builder and append them to ALL in declaration order: weapons, armor,
 * tools. The catalog holds two entries for each category and rarity index 0 to 5, which makes 36
 * in all. The lookup helpers scan ALL linearly. create resolves the base item, enchantments and
 * attributes by name from the Forge registries, then stamps the result through GachaTag. Static
 * initialisers run top to bottom, so ALL, ADD, MULT and the category aliases have to stay declared
 * above the static blocks that use them.
 */
package com.drarinix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Curated catalog of weapons, armors and tools with absurd enchantments and stats.
 *
 * Enchant IDs: minecraft:<id> (e.g. "sharpness", "fortune", "protection").
 * Attributes: minecraft:generic.* (e.g. "generic.movement_speed").
 */
public final class SpecialItems {

    private SpecialItems() {}

    // Fixed UUIDs for the weapon damage and speed modifiers.
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_UUID  = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /**
     * A mutable catalog record. Each builder method stores its values and returns this, so calls
     * chain after the constructor.
     */
    public static final class Special {
        public final String id;
        public final GachaCategory cat;
        public final int rarity;      // rarity index
        public final String base;     // base item by registry id
        public final String name;
        public final String[] lore;
        /**
         * Insertion order is kept, so enchantments are applied in the order they were declared.
         * Calling e() twice with one name keeps the later level.
         */
        final Map<String, Integer> ench = new LinkedHashMap<>();
        /**
         * create reads each entry by position and casts it, so the order must stay String, Number,
         * Operation.
         */
        final List<Object[]> extras = new ArrayList<>(); // {attrSuffix, amount, Operation}
        boolean unbreakable;
        // weapon / armor stats (NaN = unused)
        double attackDamage = Double.NaN;
        double attackSpeed = Double.NaN;
        double armor = Double.NaN;
        /**
         * Toughness and knockback resistance default to 0 and are applied only together with
         * armor.
         */
        double toughness = 0;
        double knockbackRes = 0;

        Special(String id, GachaCategory cat, int rarity, String base, String name, String... lore) {
            this.id = id; this.cat = cat; this.rarity = rarity; this.base = base; this.name = name; this.lore = lore;
        }
        Special e(String enchant, int level) { ench.put(enchant, level); return this; }
        Special weapon(double dmg, double spd) { attackDamage = dmg; attackSpeed = spd; return this; }
        Special armor(double a, double t, double kb) { armor = a; toughness = t; knockbackRes = kb; return this; }
        Special attr(String suffix, double amount, AttributeModifier.Operation op) {
            extras.add(new Object[]{suffix, amount, op}); return this; }
        Special unbreakable() { unbreakable = true; return this; }
    }

    public static final List<Special> ALL = new ArrayList<>();
    /**
     * Returns its argument so a definition can be chained or kept. The static blocks use only the
     * side effect of appending to ALL.
     */
    private static Special add(Special s) { ALL.add(s); return s; }
    private static final AttributeModifier.Operation ADD = AttributeModifier.Operation.ADDITION;
    private static final AttributeModifier.Operation MULT = AttributeModifier.Operation.MULTIPLY_BASE;

    /**
     * Returns a fresh list on each call, in catalog order, and an empty list when nothing matches.
     */
    public static List<Special> of(GachaCategory cat) {
        List<Special> out = new ArrayList<>();
        for (Special s : ALL) if (s.cat == cat) out.add(s);
        return out;
    }
    public static List<Special> of(GachaCategory cat, int rarity) {
        List<Special> out = new ArrayList<>();
        for (Special s : ALL) if (s.cat == cat && s.rarity == rarity) out.add(s);
        return out;
    }
    /**
     * Ids are unique in the catalog, so the first match is the only one. An unknown id returns
     * null.
     */
    public static Special byId(String id) {
        for (Special s : ALL) if (s.id.equals(id)) return s;
        return null;
    }

    public static ItemStack create(Special s) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(s.base));
        // If the base id does not resolve, or resolves to the f_41852_ entry, the stack is built
        // on the fixed f_42398_ item instead, with the entry's data still applied.
        if (item == null || item == Items.f_41852_) item = Items.f_42398_;
        ItemStack st = new ItemStack(item);

        for (Map.Entry<String, Integer> en : s.ench.entrySet()) {
            // Enchantment names are always looked up in the minecraft namespace. A name that does
            // not resolve is skipped without error, and levels are passed on as declared.
            Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("minecraft", en.getKey()));
            if (e != null) st.m_41663_(e, en.getValue());
        }
        // Weapon stats
        if (!Double.isNaN(s.attackDamage)) {
            // weapon() always sets both values, so the -2.4 default applies only if attackDamage
            // were set on its own. For example, weapon(40, -1.6) adds +40 damage and -1.6 speed in
            // the main hand.
            double spd = Double.isNaN(s.attackSpeed) ? -2.4 : s.attackSpeed;
            st.m_41643_(Attributes.f_22281_, new AttributeModifier(ATTACK_DAMAGE_UUID, "Weapon modifier", s.attackDamage, ADD), EquipmentSlot.MAINHAND);
            st.m_41643_(Attributes.f_22283_, new AttributeModifier(ATTACK_SPEED_UUID, "Weapon modifier", spd, ADD), EquipmentSlot.MAINHAND);
        }
        // Armor stats
        EquipmentSlot slot = EquipmentSlot.MAINHAND;
        if (item instanceof ArmorItem ai) {
            slot = ai.m_40402_();
            // Armor stats apply only when armor() was called and the base is an ArmorItem. Calling
            // armor() on any other base has no effect.
            if (!Double.isNaN(s.armor)) {
                st.m_41643_(Attributes.f_22284_, new AttributeModifier("Armor modifier", s.armor, ADD), slot);
                st.m_41643_(Attributes.f_22285_, new AttributeModifier("Armor toughness", s.toughness, ADD), slot);
                // Knockback resistance is added only when positive, so armor(1, 0, 0) adds armor
                // and a zero toughness modifier but no knockback modifier.
                if (s.knockbackRes > 0)
                    st.m_41643_(Attributes.f_22278_, new AttributeModifier("Armor knockback resistance", s.knockbackRes, ADD), slot);
            }
        }
        // Extra attributes (speed, health...)
        for (Object[] x : s.extras) {
            // The suffix gains the minecraft namespace, so "generic.movement_speed" becomes
            // minecraft:generic.movement_speed. Unknown attributes are skipped. With MULT, an
            // amount of 0.03 adds 3% of the base value.
            Attribute attr = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("minecraft", (String) x[0]));
            if (attr != null) st.m_41643_(attr, new AttributeModifier("Gacha " + x[0], ((Number) x[1]).doubleValue(), (AttributeModifier.Operation) x[2]), slot);
        }
        // Unbreakable flag as a raw tag, then the rarity-colored custom name.
        if (s.unbreakable) st.m_41784_().m_128379_("Unbreakable", true);
        // The name color comes from the entry's rarity, so items of the same rarity share a color.
        int rgb = GachaRarity.of(s.rarity).rgb;
        st.m_41714_(Component.m_237113_(s.name)
                .m_130938_(style -> style.m_131155_(false).m_131148_(TextColor.m_131266_(rgb))));
        // Stamping comes last, after the name and attributes, so every catalog stack carries its
        // rarity index and catalog id.
        GachaTag.stamp(st, s.rarity, s.id);
        return st;
    }

    // ===================== CATALOG =====================

    private static final GachaCategory W = GachaCategory.WEAPON;
    private static final GachaCategory A = GachaCategory.ARMOR;
    private static final GachaCategory T = GachaCategory.TOOL;

    // ---------- WEAPONS ----------
    static {
        // Weapons. Entries with weapon() get main-hand damage and speed modifiers, while the bow
        // and crossbow entries carry only enchantments.
        add(new Special("w_carton", W, 0, "minecraft:wooden_sword", "Lil' Cardboard Sworde",
                "Warranty void upon first swing.")
            .weapon(2, -2.4));
        add(new Special("w_cuchara", W, 0, "minecraft:wooden_shovel", "Spooncalibur",
                "It's a spoon. It has always been a spoon.")
            .weapon(2, -2.2));
        add(new Special("w_mondadientes", W, 1, "minecraft:stone_sword", "Grumbling Pickstick",
                "He used it before breakfast.", "Now it's yours.")
            .weapon(4, -2.2));
        add(new Special("w_paraguas", W, 1, "minecraft:stick", "Umbrella of Mild Inconvenience",
                "Keeps the rain off.", "Not the knockback.")
            .weapon(3, -2.0).e("knockback", 2));
        add(new Special("w_tenedor", W, 2, "minecraft:golden_sword", "Fork of Culinary Vengeance",
                "For those who \"just tried a little bite\".")
            .weapon(6, -2.4).e("sharpness", 6).e("fire_aspect", 2));
        add(new Special("w_arco_primo", W, 2, "minecraft:bow", "Overconfident Longbow",
                "Misses, but with great confidence.")
            .e("power", 7).e("punch", 3).e("unbreaking", 4));
        add(new Special("w_bate", W, 3, "minecraft:iron_sword", "Mega BOONK",
                "Bonk.", "Simply bonk.")
            .weapon(8, -2.6).e("sharpness", 7).e("knockback", 5));
        add(new Special("w_ballesta", W, 3, "minecraft:crossbow", "Customer Service Crossbow",
                "Your call is important to us.", "Please hold. *twang*")
            .e("quick_charge", 5).e("piercing", 6).e("unbreaking", 8));
        // A stick base works here because the weapon stats are added as modifiers and do not
        // depend on the item's own type.
        add(new Special("w_palo", W, 4, "minecraft:stick", "Never Ending Swing",
                "Push everyone out of your life.", "Landlord included.")
            .weapon(6, -1.8).e("knockback", 20).e("sharpness", 10).e("unbreaking", 10));
        add(new Special("w_lunes", W, 4, "minecraft:netherite_sword", "Postrimerous Calamity",
                "Forged from the sorrow of a Monday morning.")
            .weapon(14, -2.0).e("sharpness", 15).e("sweeping", 6).e("looting", 6)
            .e("fire_aspect", 3).e("unbreaking", 10).e("mending", 1));
        // Both top-rarity weapons set the raw Unbreakable flag in addition to unbreaking and
        // mending.
        add(new Special("w_excalibur", W, 5, "minecraft:netherite_sword", "Definitely-Not-Excalibur",
                "Certified authentic by a guy at the market.", "Passed quality control (next door's).")
            .weapon(40, -1.6).e("sharpness", 32).e("fire_aspect", 10).e("looting", 10)
            .e("sweeping", 10).e("knockback", 3).e("unbreaking", 10).e("mending", 1).unbreakable());
        add(new Special("w_pez", W, 5, "minecraft:trident", "Big Fish Reckoning",
                "It caught an enormous fish.", "Now the fish wants a rematch.")
            .weapon(25, -1.9).e("impaling", 20).e("loyalty", 10).e("channeling", 1)
            .e("unbreaking", 10).e("mending", 1).unbreakable());
    }

    // ---------- ARMOR ----------
    static {
        // Armor. Calling armor(a, t, kb) on an armor base yields armor, toughness and, when kb is
        // positive, knockback modifiers in that piece's slot.
        add(new Special("a_tupper", A, 0, "minecraft:leather_helmet", "Tupperware Helm",
                "Microwave safe.", "Battle safe? Unclear.")
            .armor(1, 0, 0));
        add(new Special("a_calcetin", A, 0, "minecraft:leather_boots", "Sandals & Socks of Doom",
                "A fashion crime with a speed bonus.")
            .armor(1, 0, 0).attr("generic.movement_speed", 0.03, MULT));
        add(new Special("a_abuela", A, 1, "minecraft:chainmail_chestplate", "Grandma's Knit Cuirass",
                "Forty years of love and grudges, stitched in.")
            .armor(6, 0, 0).e("thorns", 2));
        add(new Special("a_paracaidas", A, 1, "minecraft:iron_leggings", "Poorly Folded Parachute Pants",
                "Opens exactly when it no longer matters.")
            .armor(5, 0, 0).e("blast_protection", 3));
        add(new Special("a_vecino", A, 2, "minecraft:iron_helmet", "Neighbor's Totally Borrowed Helm",
                "He'll give it back next month.", "He said.")
            .armor(3, 1, 0).e("respiration", 4).e("aqua_affinity", 1).e("protection", 4));
        add(new Special("a_domingo", A, 2, "minecraft:diamond_boots", "Sunday Strollers",
                "Go everywhere.", "For no reason at all.")
            .armor(3, 2, 0).e("feather_falling", 6).e("depth_strider", 3).e("soul_speed", 3)
            .attr("generic.movement_speed", 0.04, MULT));
        add(new Special("a_garantia", A, 3, "minecraft:diamond_chestplate", "Extended Warranty Chestplate",
                "Covers everything except what matters.", "Fine print included.")
            .armor(10, 3, 0.1).e("protection", 7).e("thorns", 5).e("unbreaking", 6).e("mending", 1));
        add(new Special("a_ojotas", A, 3, "minecraft:netherite_boots", "Lava-Proof Flip-Flops Deluxe",
                "Lava included.", "Yes, really.")
            .armor(4, 3, 0.1).e("fire_protection", 8).e("feather_falling", 8)
            .e("soul_speed", 5).attr("generic.movement_speed", 0.06, MULT));
        // max_health is added as a flat ADD modifier in the chest slot, on top of the armor stats.
        add(new Special("a_previsto", A, 4, "minecraft:netherite_chestplate", "Armor of Prior Planning",
                "You saw it coming.", "It's a trap.")
            .armor(14, 6, 0.5).e("protection", 10).e("thorns", 8).e("unbreaking", 10).e("mending", 1)
            .attr("generic.max_health", 8, ADD));
        // There is no armor() call, so this entry gets only enchantments and no attribute
        // modifiers.
        add(new Special("a_elytra", A, 4, "minecraft:elytra", "Pre-Order Elytra",
                "Release date: soon.", "Arriving is another matter.")
            .e("unbreaking", 10).e("mending", 1));
        add(new Special("a_corona", A, 5, "minecraft:netherite_helmet", "Crown of the Final Bugfix",
                "Fixes every problem.", "Except the ones it creates.")
            .armor(10, 10, 1.0).e("protection", 20).e("respiration", 10).e("aqua_affinity", 1)
            .e("thorns", 10).e("unbreaking", 10).e("mending", 1)
            .attr("generic.max_health", 20, ADD).unbreakable());
        // The shield entry is also enchantments plus the Unbreakable flag, with no stat modifiers.
        add(new Special("a_escudo", A, 5, "minecraft:shield", "Terms & Conditions Aegis",
                "Blocks everything.", "Even responsibility.")
            .e("unbreaking", 20).e("mending", 1).unbreakable());
    }

    // ---------- TOOLS ----------
    static {
        // Tools. The rarity 0 tools have no builder calls at all, so only the name and the rarity
        // stamp distinguish them.
        add(new Special("t_pala", T, 0, "minecraft:wooden_shovel", "Premium Beach Shovel",
                "Digs with enthusiasm.", "And sand."));
        add(new Special("t_azada_zen", T, 0, "minecraft:wooden_hoe", "Zen Garden Hoe",
                "Makes work look like rest."));
        add(new Special("t_hacha_despedido", T, 1, "minecraft:stone_axe", "Fired Lumberjack's Axe",
                "Chops with professional resentment.")
            .e("efficiency", 2));
        add(new Special("t_tijeras", T, 1, "minecraft:shears", "Frustrated Tailor Shears",
                "Cuts wool, thread and conversations.")
            .e("efficiency", 3));
        add(new Special("t_turno", T, 2, "minecraft:iron_pickaxe", "Double Shift Pickaxe",
                "Paid for one hour.", "Works two.")
            .e("efficiency", 7).e("fortune", 4).e("unbreaking", 5));
        add(new Special("t_cana", T, 2, "minecraft:fishing_rod", "Liar's Fishing Rod",
                "It was THIS big.", "Trust me.")
            .e("luck_of_the_sea", 6).e("lure", 5).e("unbreaking", 5));
        add(new Special("t_hormigon", T, 3, "minecraft:diamond_hoe", "Concrete Farmer's Hoe",
                "Grows cement.", "Harvests buildings.")
            .e("efficiency", 8).e("fortune", 5).e("unbreaking", 6).e("mending", 1));
        // The tool entries that call weapon() also get the main-hand damage and speed modifiers
        // used by weapons.
        add(new Special("t_reunion", T, 3, "minecraft:diamond_axe", "Meeting Without Agenda Axe",
                "Cuts time.", "Sometimes, also logs.")
            .weapon(10, -3.0).e("efficiency", 8).e("sharpness", 6).e("unbreaking", 6));
        add(new Special("t_lunes", T, 4, "minecraft:netherite_pickaxe", "Mondayrite Pickaxe",
                "Digs without motivation.", "But extremely fast.")
            .e("efficiency", 15).e("fortune", 6).e("unbreaking", 10).e("mending", 1));
        add(new Special("t_tumba", T, 4, "minecraft:netherite_shovel", "Dig-Your-Own-Grave Deluxe",
                "Fast, efficient and deeply pessimistic.")
            .e("efficiency", 20).e("silk_touch", 1).e("unbreaking", 10).e("mending", 1));
        // Every rarity 5 entry in the catalog sets unbreakable.
        add(new Special("t_cosmico", T, 5, "minecraft:netherite_pickaxe", "Cosmic Installment Pickaxe",
                "Pays for itself.", "Everything else, in installments.")
            .weapon(12, -2.4).e("efficiency", 50).e("fortune", 10).e("unbreaking", 20).e("mending", 1).unbreakable());
        add(new Special("t_aserradero", T, 5, "minecraft:netherite_axe", "Tetrista BattleAxe",
                "Fells entire forests.", "Asks questions later.")
            .weapon(25, -2.8).e("efficiency", 40).e("sharpness", 20).e("fortune", 5).e("unbreaking", 20).e("mending", 1).unbreakable());
    }
}
