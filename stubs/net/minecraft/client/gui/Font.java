// Stand-in for the game's Font: glyph widths of the game's default font, 9 pixels a line.
package net.minecraft.client.gui;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/**
 * Formatting codes count as characters here; the game's width skips them.
 */
public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** The advance of one character; bold adds a pixel. */
    public static int advance(char c, boolean bold) {
        int w;
        if ("!',.:;i|".indexOf(c) >= 0) w = 2;
        else if ("`l".indexOf(c) >= 0) w = 3;
        else if (" It[]\"*".indexOf(c) >= 0) w = 4;
        else if ("fk<>(){}".indexOf(c) >= 0) w = 5;
        else w = 6;
        return bold ? w + 1 : w;
    }

    /** width of a string */
    public int m_92895_(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) w += advance(s.charAt(i), false);
        return w;
    }

    /** width of a component, its bold parts included */
    public int m_92852_(Component c) {
        int[] w = {0};
        c.visit(Style.f_131099_, (style, text) -> {
            for (int i = 0; i < text.length(); i++) w[0] += advance(text.charAt(i), style.isBold());
        });
        return w[0];
    }

    /** Queues the text to be drawn when the buffer source ends its batch. */
    public void drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource.BufferSource buffer) {
        Matrix4f m = new Matrix4f(pose);
        buffer.add(g -> g.drawText(this, text, x, y, color, shadow, m));
    }
}
