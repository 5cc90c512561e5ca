/*
 * Stamps gacha loot with an int rarity index and an optional catalog id in the stack's tag, and
 * reads them back. SpecialItems.create stamps every catalog stack through stamp.
 */
package com.drarinix;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** NBT stamps to identify gacha loot and its rarity. */
public final class GachaTag {
    public static final String RARITY = "drarinix_rarity";
    public static final String SPECIAL = "drarinix_special";

    private GachaTag() {}

    public static void stamp(ItemStack stack, int rarityIndex, String specialId) {
        CompoundTag t = stack.m_41784_();
        t.m_128405_(RARITY, rarityIndex);
        // A null or empty id writes no special key, so such a stack reads back through special
        // with no id.
        if (specialId != null && !specialId.isEmpty()) t.m_128359_(SPECIAL, specialId);
    }

    public static int rarity(ItemStack stack) {
        CompoundTag t = stack.m_41783_();
        // Stacks with no tag or no int rarity give -1. A stored value is clamped to 0..COUNT-1, so
        // 9 reads back as COUNT - 1 and -3 reads back as 0.
        if (t != null && t.m_128425_(RARITY, 3))
            return Math.max(0, Math.min(GachaRarity.COUNT - 1, t.m_128451_(RARITY)));
        return -1;
    }

    public static String special(ItemStack stack) {
        CompoundTag t = stack.m_41783_();
        return t == null ? "" : t.m_128461_(SPECIAL);
    }
}
