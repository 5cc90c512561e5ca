package com.drarinix;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public enum GachaRarity {
    /**
     * Weights sum to 100, so each weight is also its percent chance.
     */
    COMMON("common", 0xB0B0B0, 45),
    UNCOMMON("uncommon", 0x55FF55, 25),
    RARE("rare", 0x4DA6FF, 16),
    EPIC("epic", 0xB44DFF, 9),
    LEGENDARY("legendary", 0xFFC21A, 4),
    MYTHICAL("mythical", 0xFF3D7F, 1);

    public static final int COUNT = values().length;

    /** Enchantment profile per rarity: 0 none, 1 up to two random enchants, 2 every compatible enchant at max level. */
    public static final int[] VARIANT = {0, 0, 1, 1, 2, 2};

    /** Preferred item tier per rarity (falls back to the nearest non-empty tier, lower first). */
    public static final int[] TIER = {0, 1, 1, 2, 2, 3};

    /** Chance per rarity that a roll yields a special item. */
    public static final double[] SPECIAL_CHANCE = {0.08, 0.12, 0.18, 0.25, 0.35, 0.60};

    public final String id;
    public final int rgb;
    public final double weight;

    GachaRarity(String id, int rgb, double weight) {
        this.id = id;
        this.rgb = rgb;
        this.weight = weight;
    }

    public static GachaRarity of(int index) {
        // Out-of-range indexes are clamped to the nearest rarity instead of throwing.
        return values()[Math.max(0, Math.min(index, COUNT - 1))];
    }

    /**
     * Declared after the constants so the static block sees every weight.
     */
    private static final double TOTAL;
    static {
        double t = 0;
        for (GachaRarity r : values()) t += r.weight;
        TOTAL = t;
    }

    public double percent() {
        return weight / TOTAL * 100.0;
    }

    public Component displayName() {
        return Component.m_237115_("gui.drarinix.rarity." + id)
                .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(rgb)));
    }
}
