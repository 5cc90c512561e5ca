// Stand-in for the game's Enchantment.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike the game's Enchantment, this one has no rarity, enchanting cost, equipment slots or
 * treasure flag.
 */
public class Enchantment {
    private final EnchantmentCategory category;
    private final Predicate<Item> alsoFits;
    private final int maxLevel;
    private final boolean curse;
    /** Enchantments sharing a group exclude each other. */
    private final Set<String> groups;

    public Enchantment(EnchantmentCategory category, Predicate<Item> alsoFits, int maxLevel, boolean curse, Set<String> groups) {
        this.category = category;
        this.alsoFits = alsoFits;
        this.maxLevel = maxLevel;
        this.curse = curse;
        this.groups = groups;
    }

    /** getMaxLevel */
    public int m_6586_() { return maxLevel; }
    /** isCurse */
    public boolean m_6589_() { return curse; }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) {
        return category.canEnchant(stack.getItem()) || alsoFits.test(stack.getItem());
    }

    /** isCompatibleWith: never with itself, nor with one of a shared group. */
    public boolean m_44695_(Enchantment other) {
        return other != this && Collections.disjoint(groups, other.groups);
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENCHANTMENT.getKey(this);
        return "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    /** getFullname: the name and, unless the only level is 1, the level. */
    public Component m_44700_(int level) {
        MutableComponent c = Component.m_237115_(getDescriptionId()).m_130940_(curse ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || maxLevel != 1) c.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return c;
    }
}
