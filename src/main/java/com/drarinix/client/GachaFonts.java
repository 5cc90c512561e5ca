package com.drarinix.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Rarity fonts, looked up as drarinix:&lt;name&gt; for rare and higher rarities.
 */
public final class GachaFonts {

    // by rarity ordinal; common/uncommon have no font (default)
    private static final String[] NAMES = {null, null, "rare", "epic", "legendary", "mythical"};

    private GachaFonts() {}

    public static ResourceLocation of(int rarity) {
        // Returns null for common, uncommon and any index outside the table, such as negative or
        // above 5.
        if (rarity < 0 || rarity >= NAMES.length || NAMES[rarity] == null) return null;
        return new ResourceLocation("drarinix", NAMES[rarity]);
    }

    /** Wraps the text in a component using the rarity font; returns it unchanged if the rarity has none. */
    public static Component apply(Component c, int rarity) {
        ResourceLocation f = of(rarity);
        if (f == null) return c;
        // An empty parent carries the font style, so the child inherits it without being copied or
        // changed.
        MutableComponent out = Component.m_237119_().m_130938_(s -> s.m_131150_(f));
        out.m_7220_(c);
        return out;
    }
}
