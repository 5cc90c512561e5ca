// Stand-in for the game's vanilla enchantments: what each fits, its max level, curses and exclusions.
package net.minecraft.world.item.enchantment;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShearsItem;
import net.minecraftforge.common.ToolActions;
import net.minecraft.world.item.ItemStack;

public final class Enchantments {
    private Enchantments() {}

    private static final Predicate<Item> NONE = i -> false;
    private static final Predicate<Item> AXE = i -> i.canPerformAction(new ItemStack(i), ToolActions.AXE_DIG);

    /**
     * Field initializers run first, so looting registers before every other enchantment, unlike
     * the game, where it follows fire aspect; it is also the only one held in a field.
     */
    public static final Enchantment LOOTING = reg("looting", EnchantmentCategory.WEAPON, NONE, 3, false);

    static {
        String prot = "protection";
        reg("protection", EnchantmentCategory.ARMOR, NONE, 4, false, prot);
        reg("fire_protection", EnchantmentCategory.ARMOR, NONE, 4, false, prot);
        reg("feather_falling", EnchantmentCategory.ARMOR_FEET, NONE, 4, false);
        reg("blast_protection", EnchantmentCategory.ARMOR, NONE, 4, false, prot);
        reg("projectile_protection", EnchantmentCategory.ARMOR, NONE, 4, false, prot);
        reg("respiration", EnchantmentCategory.ARMOR_HEAD, NONE, 3, false);
        reg("aqua_affinity", EnchantmentCategory.ARMOR_HEAD, NONE, 1, false);
        reg("thorns", EnchantmentCategory.ARMOR_CHEST, i -> i instanceof ArmorItem, 3, false);
        reg("depth_strider", EnchantmentCategory.ARMOR_FEET, NONE, 3, false, "strider");
        reg("frost_walker", EnchantmentCategory.ARMOR_FEET, NONE, 2, false, "strider");
        reg("binding_curse", EnchantmentCategory.WEARABLE, NONE, 1, true);
        reg("soul_speed", EnchantmentCategory.ARMOR_FEET, NONE, 3, false);
        reg("swift_sneak", EnchantmentCategory.ARMOR_LEGS, NONE, 3, false);
        reg("sharpness", EnchantmentCategory.WEAPON, AXE, 5, false, "damage");
        reg("smite", EnchantmentCategory.WEAPON, AXE, 5, false, "damage");
        reg("bane_of_arthropods", EnchantmentCategory.WEAPON, AXE, 5, false, "damage");
        reg("knockback", EnchantmentCategory.WEAPON, NONE, 2, false);
        reg("fire_aspect", EnchantmentCategory.WEAPON, NONE, 2, false);
        reg("sweeping", EnchantmentCategory.WEAPON, NONE, 3, false);
        reg("efficiency", EnchantmentCategory.DIGGER, i -> i instanceof ShearsItem, 5, false);
        reg("silk_touch", EnchantmentCategory.DIGGER, NONE, 1, false, "loot");
        reg("unbreaking", EnchantmentCategory.BREAKABLE, NONE, 3, false);
        reg("fortune", EnchantmentCategory.DIGGER, NONE, 3, false, "loot");
        reg("power", EnchantmentCategory.BOW, NONE, 5, false);
        reg("punch", EnchantmentCategory.BOW, NONE, 2, false);
        reg("flame", EnchantmentCategory.BOW, NONE, 1, false);
        reg("infinity", EnchantmentCategory.BOW, NONE, 1, false, "infinity");
        reg("luck_of_the_sea", EnchantmentCategory.FISHING_ROD, NONE, 3, false);
        reg("lure", EnchantmentCategory.FISHING_ROD, NONE, 3, false);
        reg("loyalty", EnchantmentCategory.TRIDENT, NONE, 3, false, "riptide_loyalty");
        reg("impaling", EnchantmentCategory.TRIDENT, NONE, 5, false);
        reg("riptide", EnchantmentCategory.TRIDENT, NONE, 3, false, "riptide_loyalty", "riptide_channeling");
        reg("channeling", EnchantmentCategory.TRIDENT, NONE, 1, false, "riptide_channeling");
        reg("multishot", EnchantmentCategory.CROSSBOW, NONE, 1, false, "multishot");
        reg("quick_charge", EnchantmentCategory.CROSSBOW, NONE, 3, false);
        reg("piercing", EnchantmentCategory.CROSSBOW, NONE, 4, false, "multishot");
        reg("mending", EnchantmentCategory.BREAKABLE, NONE, 1, false, "infinity");
        reg("vanishing_curse", EnchantmentCategory.VANISHABLE, NONE, 1, true);
    }

    /**
     * Unlike the game, no rarity, slots or treasure flag are set, so mending, frost walker and the
     * curses are not treasure here.
     */
    private static Enchantment reg(String id, EnchantmentCategory cat, Predicate<Item> also, int max, boolean curse, String... groups) {
        return BuiltInRegistries.ENCHANTMENT.register(new ResourceLocation(id), new Enchantment(cat, also, max, curse, Set.of(groups)));
    }
}
