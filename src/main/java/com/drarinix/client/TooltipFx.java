package com.drarinix.client;

import com.drarinix.GachaRarity;
import com.drarinix.GachaTag;
import com.drarinix.SpecialItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Locale;
import java.util.function.IntUnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector2ic;

/**
 * item tooltip overhaul, client-side. two layers:
 *
 * shared (every tagged item): coloured title, a DrariNix source + short
 *   rarity-tag line under it, optional lore for special items, and a rarity
 *   footer. all text gets the per-rarity font via {@link GachaFonts}.
 *
 * per rarity: the frame is re-drawn from scratch (vanilla background
 *   cancelled) — gradient fill, rims, corner marks and, on higher tiers,
 *   time-based animation.
 */
@Mod.EventBusSubscriber(modid = "drarinix", value = Dist.CLIENT)
public final class TooltipFx {

    private TooltipFx() {}

    // ===== shared: title + rarity footer =====

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTooltip(ItemTooltipEvent e) {
        ItemStack stack = e.getItemStack();
        int r = GachaTag.rarity(stack);
        // Only items with rarity >= 0 get any changes; onRenderPre uses the same check, so text
        // and frame stay in step.
        if (r < 0) return; // untagged items keep vanilla look entirely
        List<Component> tip = e.getToolTip();
        // Everything below writes index 0 and inserts at index 1, so an empty list must stop here.
        if (tip.isEmpty()) return;

        long ms = Util.m_137550_();
        GachaRarity gr = GachaRarity.of(r);
        TextColor color = TextColor.m_131266_(gr.rgb);

        // coloured title; the top tier animates a rainbow instead
        Component first = tip.get(0);
        // Tier 5 titles drop the original styling: only the plain text is kept and recoloured per
        // letter.
        if (r == 5) {
            tip.set(0, GachaFonts.apply(rainbow(first.getString(), ms, true), r));
        } else {
            boolean bold = r >= 3; // tiers 3 and up get a bold name
            // The name is copied before restyling so the event's original component is left
            // unchanged. Italic is forced off so custom-named items don't slant.
            tip.set(0, GachaFonts.apply(first.m_6881_().m_130938_(s -> s
                    .m_131148_(color).m_131155_(false).m_131136_(bold)), r));
        }

        // special items get a lore preamble + a "Unique" tag
        String sid = GachaTag.special(stack);
        // An empty id means "not special", and so does an id that byId cannot resolve, which also
        // gives null.
        SpecialItems.Special sp = sid.isEmpty() ? null : SpecialItems.byId(sid);

        // source attribution + short tag line, slotted right under the title
        int at = 1;
        MutableComponent source = Component.m_237113_("DrariNix");
        if (sp != null) source.m_130946_(" — " + sp.cat.displayName().getString());
        tip.add(at++, source.m_130938_(s -> s.m_131140_(ChatFormatting.BLUE).m_131155_(false)));
        tip.add(at++, GachaFonts.apply(tag(r, ms), r));

        // special: lore preamble (gray), framed by blank lines
        if (sp != null && sp.lore.length > 0) {
            tip.add(at++, Component.m_237119_());
            for (int i = 0; i < sp.lore.length; i++) {
                // Guillemets open the first lore line and close the last one; a single-line lore
                // gets both.
                String line = (i == 0 ? "« " : "") + sp.lore[i]
                        + (i == sp.lore.length - 1 ? " »" : "");
                tip.add(at++, GachaFonts.apply(Component.m_237113_(line)
                        .m_130938_(s -> s.m_131140_(ChatFormatting.GRAY).m_131155_(false)), r));
            }
            tip.add(at++, Component.m_237119_());
        }

        // rarity footer — identity + a "Unique" flag on special items
        String name = Component.m_237115_("gui.drarinix.rarity." + gr.id)
                .getString().toUpperCase(Locale.ROOT);
        tip.add(Component.m_237119_());
        if (r == 5) {
            tip.add(GachaFonts.apply(rainbow("- " + name + " -", ms, true), r));
        } else {
            boolean bold = r >= 4; // tiers 4 and up get a bold footer
            tip.add(GachaFonts.apply(Component.m_237113_("- " + name + " -")
                    .m_130938_(s -> s.m_131148_(color).m_131136_(bold)), r));
        }
        if (sp != null) {
            tip.add(Component.m_237115_("gui.drarinix.unique")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.ITALIC));
        }
    }

    // "short rarity tag" per tier — a second identity line past the colour
    private static final String[] TAGS = {
            "Pocket Lint", "Kinda Neat", "Pretty Spicy",
            "Dangerously Fancy", "Mildly Broken", "Reality Error"
    };
    /** [start,end] colours for the static tags of tiers 0-4. tier 5 animates. */
    private static final int[][] TAG_GRADIENT = {
            { 0xB0B0B0, 0x707070 }, { 0x55FF55, 0xB5FFB5 }, { 0x4DA6FF, 0x9CE0FF },
            { 0xB44DFF, 0xFF8AE6 }, { 0xFFC21A, 0xFF6A1A }
    };

    /** short tag line, per rarity — a static gradient, or a rainbow for tier 5. */
    private static MutableComponent tag(int r, long ms) {
        // r is used as an index without a bounds check: TAGS covers 0..5 and TAG_GRADIENT covers
        // 0..4, so tier 5 must return before TAG_GRADIENT is read.
        String s = TAGS[r];
        if (r == 5) return rainbow(s, ms, true);
        MutableComponent out = Component.m_237119_();
        int[] c = TAG_GRADIENT[r];
        for (int i = 0; i < s.length(); i++) {
            // t runs 0..1 across the letters, so the first letter takes the start colour and the
            // last the end colour. A single-character tag would divide by zero, so it uses t 0.
            float t = s.length() <= 1 ? 0f : (float) i / (s.length() - 1);
            int rgb = lerp(c[0], c[1], t);
            out.m_7220_(Component.m_237113_(String.valueOf(s.charAt(i))).m_130938_(st ->
                    st.m_131148_(TextColor.m_131266_(rgb)).m_131136_(r >= 3).m_131155_(false)));
        }
        return out;
    }

    /** per-letter hue shift that drifts slowly over time */
    private static MutableComponent rainbow(String s, long ms, boolean bold) {
        MutableComponent out = Component.m_237119_();
        for (int i = 0; i < s.length(); i++) {
            // Hue advances 0.07 per letter, about 14 letters per full cycle, and drifts 0.6 of a
            // cycle per second.
            int rgb = hue(ms * 0.0006f + i * 0.07f);
            out.m_7220_(Component.m_237113_(String.valueOf(s.charAt(i))).m_130938_(st ->
                    st.m_131148_(TextColor.m_131266_(rgb)).m_131136_(bold).m_131155_(false)));
        }
        return out;
    }

    private static int hue(float h) {
        // Keeps only the fractional part, so any h, including negatives, maps into 0..1 before the
        // HSV conversion.
        return Mth.m_14169_(h - (float) Math.floor(h), 0.75f, 1f);
    }

    // ===== per rarity: the frame =====

    private static final String[] STAR = {
            "...X...", "...X...", ".XXXXX.",
            "XXXXXXX", ".XXXXX.", ".XX.XX.", ".X...X."
    };
    private static final String[] DIAMOND = {
            "..X..", ".XXX.", "XXXXX", ".XXX.", "..X.."
    };

    @SubscribeEvent
    public static void onRenderPre(RenderTooltipEvent.Pre e) {
        int r = GachaTag.rarity(e.getItemStack());
        if (r < 0) return;
        // Cancelling removes the vanilla background and text, so this method must also lay out and
        // draw every component itself.
        e.setCanceled(true); // we draw the whole frame

        Font font = e.getFont();
        List<ClientTooltipComponent> comps = e.getComponents();
        GuiGraphics g = e.getGraphics();

        // Vanilla tooltip sizing: one component gets -2 so the total omits a gap, more than one
        // gets +2 for the gap under the title line. The render loops below add the same 2px after
        // component 0, so h must match them.
        int w = 0, h = comps.size() == 1 ? -2 : 2;
        for (ClientTooltipComponent c : comps) {
            w = Math.max(w, c.m_142069_(font));
            h += c.m_142103_();
        }
        Vector2ic pos = e.getTooltipPositioner().m_262814_(
                e.getScreenWidth(), e.getScreenHeight(), e.getX(), e.getY(), w, h);
        int x = pos.x(), y = pos.y();

        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        // Raises the whole tooltip to z 400 so it draws above item icons in slots. Pushed here and
        // popped at the end of this method.
        pose.m_252880_(0.0f, 0.0f, 400.0f);

        // frame drawn through a deferred callback, with the current time
        final int fw = w, fh = h;
        // The frame is deferred so it is drawn at the current time and lands under the text
        // batched below. w and h are copied to finals because the lambda captures them.
        g.m_286007_(() -> drawFrame(g, x, y, fw, fh, r, Util.m_137550_()));

        int yy = y;
        for (int i = 0; i < comps.size(); ++i) {
            ClientTooltipComponent c = comps.get(i);
            c.m_142440_(font, x, yy, pose.m_85850_().m_252922_(), g.m_280091_());
            yy += c.m_142103_() + (i == 0 ? 2 : 0);
        }
        // Flushes the buffered text before the second pass, so image-type components draw over
        // finished text.
        g.m_280091_().m_109911_();
        yy = y;
        for (int i = 0; i < comps.size(); ++i) {
            ClientTooltipComponent c = comps.get(i);
            c.m_183452_(font, x, yy, g);
            yy += c.m_142103_() + (i == 0 ? 2 : 0);
        }
        pose.m_85849_();
    }

    private static int argb(int a, int rgb) {
        return (Mth.m_14045_(a, 0, 255) << 24) | (rgb & 0xFFFFFF);
    }

    /** rebuilt per-rarity frame at bounds (x-5..x+w+5, y-6..y+h+5). animated by ms. */
    private static void drawFrame(GuiGraphics g, int x, int y, int w, int h, int r, long ms) {
        // The frame extends 5px past the content on the left, right and bottom, and 6px above it.
        int L = x - 5, T = y - 6, R = x + w + 5, B = y + h + 5;
        // 50 ms is one game tick, so t counts ticks as a float.
        float t = ms / 50f; // ticks for time-based motion

        switch (r) {
            case 0 -> { // dark fill, flat gray rim
                g.m_280024_(L, T, R, B, 0xf0100010, 0xf0100010);
                border(g, L, T, R, B, 0, i -> 0xff6e6e6e);
            }
            case 1 -> { // green, with a gradient rim
                g.m_280024_(L, T, R, B, 0xf0071a0b, 0xf0030a05);
                // The rim colour repeats every 200 pixels of perimeter.
                border(g, L, T, R, B, 0, i -> 0xff000000 | lerp(0x55ff55, 0x1f8f1f, (i % 200) / 200f));
            }
            case 2 -> { // blue, with an inner rim and corner marks
                g.m_280024_(L, T, R, B, 0xf0081428, 0xf0040a18);
                border(g, L, T, R, B, 0, i -> 0xff4da6ff);
                border(g, L, T, R, B, 2, i -> 0x554da6ff);
                corners(g, L, T, R, B, 1, 0xff9ccbff);
            }
            case 3 -> { // violet, animated rim + diamond corners
                g.m_280024_(L, T, R, B, 0xf0180830, 0xf0080214);
                border(g, L, T, R, B, 0, i -> {
                    float k = (Mth.m_14031_(i * 0.08f - t * 0.35f) + 1f) / 2f;
                    return 0xff000000 | lerp(0x8a2bd6, 0xe6b3ff, k);
                });
                border(g, L, T, R, B, 2, i -> 0x66b44dff);
                for (int[] c : new int[][]{ {L, T}, {R, T}, {L, B}, {R, B} })
                    bitmap(g, DIAMOND, c[0], c[1], 1, 0xffe0b3ff);
            }
            case 4 -> { // gold, top wash + pulsing rim + traveling shine + star corners
                g.m_280024_(L, T, R, B, 0xf0221404, 0xf0100a02);
                g.m_280024_(L + 1, T + 1, R - 1, T + 16, 0x44ffc21a, 0x00ffc21a); // top wash
                border(g, L, T, R, B, 0, i -> 0xff000000 | lerp(0xffc21a, 0xb07a00, (i % 160) / 160f));
                // Alpha swings between 40 and 180 (110 ± 70); argb clamps it to 0..255 anyway.
                int pulse = (int) (110 + 70 * Mth.m_14031_(t * 0.2f));
                border(g, L, T, R, B, 3, i -> argb(pulse, 0xffe680));
                // The shine crosses the top edge once every 24 ticks (1.2s) and is clipped at R so
                // it never overruns the right rim.
                int gx = L + (int) (((t / 24f) % 1f) * (R - L)); // traveling shine
                g.m_280509_(gx, T, Math.min(R, gx + 8), T + 1, 0xffffffff);
                for (int[] c : new int[][]{ {L, T}, {R, T}, {L, B}, {R, B} }) {
                    bitmap(g, STAR, c[0], c[1], 2, 0xffffc21a);
                    bitmap(g, STAR, c[0], c[1], 1, 0xfffff2b0);
                }
            }
            default -> { // hue-cycling rim, twinkling motes, orbiting dot, star corners
                g.m_280024_(L, T, R, B, 0xf010062e, 0xf005021a);
                g.m_280024_(L + 1, T + 1, R - 1, T + 20, argb(60, hue(t * 0.01f)), 0x00000000);
                // Mote positions come from fixed noise per index, so they stay in place and only
                // their brightness twinkles.
                for (int i = 0; i < 18; i++) {
                    float a = (Mth.m_14031_(t * 0.15f + i * 1.7f) + 1f) / 2f;
                    int sx = L + 3 + (int) (rnd(i, 1) * (R - L - 6));
                    int sy = T + 3 + (int) (rnd(i, 2) * (B - T - 6));
                    g.m_280509_(sx, sy, sx + 1, sy + 1, argb((int) (60f + 180f * a), 0xffffff));
                }
                border(g, L, T, R, B, 0, i -> 0xff000000 | hue(i * 0.012f + t * 0.012f));
                border(g, L, T, R, B, 2, i -> argb(150, hue(i * 0.012f + t * 0.012f + 0.5f)));
                int per = 2 * ((R - L) + (B - T));
                // The orbiting dot moves 3px per tick and wraps at the full perimeter. For
                // example, a 100x40 frame gives per 280, so it laps every ~93 ticks.
                int op = (int) ((t * 3f) % per);
                int[] pt = perimeterPoint(L, T, R, B, op);
                g.m_280509_(pt[0] - 1, pt[1] - 1, pt[0] + 2, pt[1] + 2, 0xffffffff);
                int k = 0;
                for (int[] c : new int[][]{ {L, T}, {R, T}, {L, B}, {R, B} }) {
                    int col = 0xff000000 | hue(t * 0.01f + 0.25f * k++);
                    // The shadow layer is the corner's colour darkened 55% toward black.
                    bitmap(g, STAR, c[0], c[1], 3, 0xff000000 | lerp(col & 0xffffff, 0, 0.55f));
                    bitmap(g, STAR, c[0], c[1], 2, col);
                    bitmap(g, STAR, c[0], c[1], 1, 0xffffffff);
                }
            }
        }
    }

    private static float rnd(int i, int salt) { // deterministic 0..1 noise for mote spots
        // The result depends only on (i, salt), so the value is stable from frame to frame. The
        // int overflow in the multiplications wraps by design and the mask keeps v non-negative.
        int n = (i * 73856093) ^ (salt * 19349663);
        n = (n << 13) ^ n;
        int v = (n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff;
        return v / 2147483647f;
    }

    /** per-channel lerp between two same-format colors (rgb, or argb with equal alpha) */
    private static int lerp(int a, int b, float k) {
        // k is clamped so that overshoot can never push a channel out of 0..255. Alpha bits are
        // dropped, so callers OR alpha back in.
        k = Mth.m_14036_(k, 0f, 1f);
        int r = (int) (((a >> 16) & 0xff) * (1 - k) + ((b >> 16) & 0xff) * k);
        int g = (int) (((a >> 8) & 0xff) * (1 - k) + ((b >> 8) & 0xff) * k);
        int bb = (int) ((a & 0xff) * (1 - k) + (b & 0xff) * k);
        return (r << 16) | (g << 8) | bb;
    }

    /** draw a 1px ring around (L,T)-(R,B) from (L+inset,T+inset)-(R-inset,B-inset);
     *  index i increments per pixel around the perimeter, for per-pixel effects. */
    private static void border(GuiGraphics g, int L, int T, int R, int B, int inset,
                               IntUnaryOperator colorAt) {
        // Each loop stops one pixel before the next side's start, so corners are drawn exactly
        // once; the index i keeps counting clockwise from the top-left.
        int l = L + inset, t = T + inset, r = R - inset, b = B - inset;
        int i = 0;
        for (int x = l; x < r; x++) g.m_280509_(x, t, x + 1, t + 1, colorAt.applyAsInt(i++)); // top
        for (int y = t; y < b; y++) g.m_280509_(r - 1, y, r, y + 1, colorAt.applyAsInt(i++)); // right
        for (int x = r - 1; x >= l; x--) g.m_280509_(x, b - 1, x + 1, b, colorAt.applyAsInt(i++)); // bottom
        for (int y = b - 1; y >= t; y--) g.m_280509_(l, y, l + 1, y + 1, colorAt.applyAsInt(i++)); // left
    }

    /** point at offset d going clockwise around the frame, for the orbiting mote */
    private static int[] perimeterPoint(int L, int T, int R, int B, int d) {
        int w = R - L, h = B - T;
        // Walks clockwise from the top-left corner. d is expected to be below 2(w+h), which the
        // caller's modulo ensures.
        if (d < w) return new int[]{ L + d, T };                 // top →
        d -= w;
        if (d < h) return new int[]{ R - 1, T + d };             // right ↓
        d -= h;
        if (d < w) return new int[]{ R - 1 - d, B - 1 };         // bottom ←
        d -= w;
        return new int[]{ L, B - 1 - d };                        // left ↑
    }

    private static void corners(GuiGraphics g, int L, int T, int R, int B, int s, int color) {
        // Each square runs from s px outside the corner to 2px inside it.
        g.m_280509_(L - s, T - s, L + 2, T + 2, color);
        g.m_280509_(R - 2, T - s, R + s, T + 2, color);
        g.m_280509_(L - s, B - 2, L + 2, B + s, color);
        g.m_280509_(R - 2, B - 2, R + s, B + s, color);
    }

    /** scaled pixel bitmap (rows of 'X') centered on (cx,cy) */
    private static void bitmap(GuiGraphics g, String[] bmp, int cx, int cy, int s, int color) {
        // All rows are assumed to be as wide as row 0.
        int h = bmp.length, w = bmp[0].length();
        // Integer division biases odd sizes up and left by less than a pixel. For example, a
        // 7-wide bitmap at s=2 starts 7px left of cx.
        int ox = cx - w * s / 2, oy = cy - h * s / 2;
        for (int row = 0; row < h; row++)
            for (int col = 0; col < w; col++)
                if (bmp[row].charAt(col) == 'X')
                    g.m_280509_(ox + col * s, oy + row * s, ox + (col + 1) * s, oy + (row + 1) * s, color);
    }
}
