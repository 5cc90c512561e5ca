// Stand-in for the game's Style: colour, bold, italic and font; null means inherited.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Style(TextColor color, Boolean bold, Boolean italic, ResourceLocation font) {
    public static final Style f_131099_ = new Style(null, null, null, null);

    public Style m_131148_(TextColor c) { return new Style(c, bold, italic, font); }
    /**
     * This only delegates, unlike the game's applyLegacyFormat, where a colour also clears bold,
     * italic and the other flags.
     */
    public Style m_131140_(ChatFormatting f) { return m_131157_(f); }
    public Style m_131155_(Boolean i) { return new Style(color, bold, i, font); }
    public Style m_131136_(Boolean b) { return new Style(color, b, italic, font); }
    public Style m_131150_(ResourceLocation f) { return new Style(color, bold, italic, f); }

    /** applyFormat */
    public Style m_131157_(ChatFormatting f) {
        if (f.isColor()) return m_131148_(TextColor.m_131266_(f.getColor()));
        if (f == ChatFormatting.BOLD) return m_131136_(true);
        if (f == ChatFormatting.ITALIC) return m_131155_(true);
        if (f == ChatFormatting.RESET) return f_131099_;
        return this;
    }

    /** applyTo: this style over a parent style. */
    public Style m_131146_(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, font != null ? font : parent.font);
    }

    public boolean isBold() { return Boolean.TRUE.equals(bold); }
    public boolean isItalic() { return Boolean.TRUE.equals(italic); }
}
