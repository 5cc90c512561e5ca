// Stand-in for the game's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    /** getEnchantments, in the order they were put on. */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        if (stack.m_41783_() == null) return out;
        // Unlike the game, this skips enchanted books' stored enchantments and leaves levels
        // unclamped.
        for (CompoundTag c : stack.m_41783_().getList("Enchantments")) {
            ResourceLocation id = ResourceLocation.m_135820_(c.m_128461_("id"));
            Enchantment e = id == null ? null : BuiltInRegistries.ENCHANTMENT.getValue(id);
            if (e != null) out.put(e, c.m_128451_("lvl"));
        }
        return out;
    }

    public static int getLevel(Enchantment e, ItemStack stack) {
        return m_44831_(stack).getOrDefault(e, 0);
    }
}
