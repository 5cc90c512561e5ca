// Stand-in for the game's EnchantmentCategory: which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

public enum EnchantmentCategory {
    ARMOR(i -> i instanceof ArmorItem),
    ARMOR_FEET(i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.BOOTS),
    ARMOR_LEGS(i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.LEGGINGS),
    ARMOR_CHEST(i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.CHESTPLATE),
    ARMOR_HEAD(i -> i instanceof ArmorItem a && a.getType() == ArmorItem.Type.HELMET),
    WEAPON(i -> i instanceof SwordItem),
    DIGGER(i -> i instanceof DiggerItem),
    FISHING_ROD(i -> i instanceof FishingRodItem),
    TRIDENT(i -> i instanceof TridentItem),
    BREAKABLE(i -> i.getMaxDamage(new ItemStack(i)) > 0),
    BOW(i -> i instanceof BowItem),
    CROSSBOW(i -> i instanceof CrossbowItem),
    /**
     * The game also counts equipable items and blocks, such as heads and carved pumpkins.
     */
    WEARABLE(i -> i instanceof ArmorItem || i instanceof ElytraItem),
    /**
     * The game also takes vanishable items without durability, such as compasses.
     */
    VANISHABLE(i -> i.getMaxDamage(new ItemStack(i)) > 0);

    private final Predicate<Item> test;

    EnchantmentCategory(Predicate<Item> test) { this.test = test; }

    public boolean canEnchant(Item item) { return test.test(item); }
}
