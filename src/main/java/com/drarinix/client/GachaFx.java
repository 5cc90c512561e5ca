/*
 * Draws one frame of an animated reveal for a gacha result, choosing one of six tier effects by
 * rarity index 0 to 5, with t as ticks since the reveal began. render runs the steps in order:
 * vignette, camera shake, tier effect, item, foreground overlay at a higher Z, then the info panel
 * once a fade-in time passes. The tier methods do not draw the item directly; they call drawItem,
 * which stores its transform in static fields, and render calls flushItem afterwards so the item
 * lands on top of the effect. Particle positions come from the stateless hash rnd, so each frame
 * recomputes the same layout from particle index and salt with nothing kept between frames.
 */
package com.drarinix.client;

import com.drarinix.GachaResult;
import com.drarinix.SpecialItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/** Drawing for the gacha reveal: tiered effects, fake particles, info panel, items. */
public final class GachaFx {
    private GachaFx() {}

    /** Animation length per rarity 0..5, in ticks. */
    public static final int[] DUR = {22, 30, 44, 62, 86, 124};

    /* ===================== Deterministic helpers ===================== */

    /** Cheap stable rand in [0,1) from int args (no java.util.Random allocation). */
    static float rnd(int i, int salt) {
        // Mixes index and salt with two large odd multipliers and xor, then runs a polynomial
        // hash; int overflow wraps, which is part of the mixing. The same (i, salt) gives the same
        // value every frame, so a particle keeps its direction. Example: rnd(0, 0) leaves n = 0,
        // so the result is 1376312589 / 2147483647, about 0.641.
        int n = i * 73856093 ^ salt * 19349663;
        n = (n << 13) ^ n;
        // Masking clears the sign bit, so the numerator lies in 0..2147483647 before it is divided
        // down to a fraction.
        return ((n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff) / 2147483647.0F;
    }

    static float clamp01(float x) {
        return x < 0 ? 0 : Math.min(x, 1);
    }

    static float easeOut(float p) {
        p = clamp01(p);
        // Cubic ease-out: fast start, slow finish; p = 0.5 gives 1 - 0.125 = 0.875.
        return 1 - (1 - p) * (1 - p) * (1 - p);
    }

    static float easeIn(float p) {
        p = clamp01(p);
        // Quadratic ease-in: slow start; p = 0.5 gives 0.25.
        return p * p;
    }

    static float easeOutBack(float p) {
        p = clamp01(p);
        // Overshoots 1 before it settles, which makes the item pop slightly larger; p = 0 gives 0,
        // p = 0.8 gives about 1.046, and p = 1 gives exactly 1.
        float c1 = 1.70158f, c3 = c1 + 1;
        float q = p - 1;
        return 1 + c3 * q * q * q + c1 * q * q;
    }

    static float bounce(float p) {
        p = clamp01(p);
        float n1 = 7.5625f, d1 = 2.75f;
        // Four parabolic arcs that each touch 1, giving a drop followed by shrinking rebounds; p =
        // 1 ends at 0.140625 + 0.984375 = 1.
        if (p < 1 / d1) return n1 * p * p;
        if (p < 2 / d1) {
            p -= 1.5f / d1;
            return n1 * p * p + 0.75f;
        }
        if (p < 2.5f / d1) {
            p -= 2.25f / d1;
            return n1 * p * p + 0.9375f;
        }
        p -= 2.625f / d1;
        return n1 * p * p + 0.984375f;
    }

    /* ===================== Primitive shape drawing ===================== */

    /** 0xAARRGGBB with alpha factor applied. */
    static int argb(float a, int rgb) {
        // The factor scales to 0..255 and is clamped, so values outside [0,1] saturate; any alpha
        // bits already in rgb are dropped. Example: a = 0.5 gives alpha 127.
        int ai = Mth.m_14045_((int) (a * 255), 0, 255);
        return (ai << 24) | (rgb & 0xFFFFFF);
    }

    /** Bright hue in [0,1] -> rgb int. */
    static int hue(float h) {
        // Subtracting the floor wraps any h into [0,1), so callers can let the hue grow with time
        // without bound; saturation 0.85 and value 1 keep it vivid.
        return Mth.m_14169_(h - (float) Math.floor(h), 0.85f, 1.0f);
    }

    static void disc(GuiGraphics g, float cx, float cy, float r, int argb) {
        int ri = (int) r;
        // Fills horizontal strips 2 px tall on every second row, each with half width sqrt(r² -
        // y²). Example: r = 10 gives 11 strips from y = -10 to 10, 20 px wide at the center and 12
        // px wide at y = 8.
        for (int y = -ri; y <= ri; y += 2) {
            int hw = (int) Math.sqrt(Math.max(0, r * r - y * y));
            g.m_280509_(Math.round(cx) - hw, Math.round(cy) + y, Math.round(cx) + hw, Math.round(cy) + y + 2, argb);
        }
    }

    /** Soft layered bloom approximating a radial gradient glow. */
    public static void glow(GuiGraphics g, float cx, float cy, float r, int rgb, float a) {
        // Six discs of shrinking radius (r, 5r/6 ... r/6), each at 16% of the alpha, so the center
        // is covered by all six and the edge by one, which gives the falloff.
        int rings = 6;
        for (int i = 0; i < rings; i++) {
            float k = 1 - (float) i / rings;
            disc(g, cx, cy, r * k, argb(a * 0.16f, rgb));
        }
    }

    /** Pixel-dotted circle ring (stroke width = thick px). */
    static void ring(GuiGraphics g, float cx, float cy, float r, int thick, int argb) {
        // Dot count grows with radius (r = 100 gives 110 dots) with a floor of 24; each dot is a
        // thick by thick square whose top-left corner sits on the circle, so the ring shows gaps.
        if (r < 2) return;
        int n = Math.max(24, (int) (r * 1.1f));
        for (int i = 0; i < n; i++) {
            float a = i * Mth.f_93098_ * 2 / n;
            int x = Math.round(cx + Mth.m_14089_(a) * r);
            int y = Math.round(cy + Mth.m_14031_(a) * r);
            g.m_280509_(x, y, x + thick, y + thick, argb);
        }
    }

    /** Radial ray fanning from center; color faded from inner to outer. */
    static void ray(GuiGraphics g, float cx, float cy, float angleDeg, float len, float width,
                    int innerArgb, int outerArgb) {
        if (len < 2) return;
        // Pushes the pose, moves the origin to the center and rotates by angleDeg, so the
        // rectangle drawn upward from the origin becomes a ray at that angle; the pop restores the
        // pose for later draws.
        PoseStack p = g.m_280168_();
        p.m_85836_();
        p.m_252880_(cx, cy, 0);
        p.m_252781_(Axis.f_252403_.m_252977_(angleDeg));
        int hw = Math.max(1, (int) (width / 2));
        // Spans from -len up to 0, so the outer color sits at the far tip and the inner color at
        // the center.
        g.m_280024_(-hw, -(int) len, hw, 0, outerArgb, innerArgb);
        p.m_85849_();
    }

    static void sparkle(GuiGraphics g, float x, float y, int s, int argb) {
        int xi = Math.round(x), yi = Math.round(y);
        // A plus sign with arms s px to each side, one pixel thick, and an opaque white center
        // pixel.
        g.m_280509_(xi - s, yi, xi + s + 1, yi + 1, argb);
        g.m_280509_(xi, yi - s, xi + 1, yi + s + 1, argb);
        g.m_280509_(xi, yi, xi + 1, yi + 1, 0xFFFFFFFF);
    }

    /* ===================== Particle systems ===================== */

    /**
     * Generic burst: particles radiate from (cx,cy) and fade. palette==null -> hue burst.
     * age = ticks since spawn; life = lifetime.
     */
    static void burst(GuiGraphics g, float cx, float cy, int salt, int n, float age, float life,
                      float minV, float maxV, float grav, int[] palette, float size) {
        // Draws nothing before spawn or after the lifetime, so callers can pass a shifted age such
        // as t - 4 to delay the burst.
        if (age <= 0 || age >= life) return;
        float p = age / life;
        float e = 1 - (1 - p) * (1 - p); // expand then slow
        for (int i = 0; i < n; i++) {
            float ang = rnd(i, salt) * Mth.f_93098_ * 2;
            // Salt, salt+1, salt+2 and salt+3 give independent angle, speed, hue and size per
            // particle; the callers' salts (1, 5, 9, 21, 31, 51) are at least four apart, so no
            // two bursts share values.
            float v = minV + rnd(i, salt + 1) * (maxV - minV);
            // Distance eases to 2v by the end; in common, speeds 20..70 end 40..140 px from the
            // center. Gravity adds grav * p² * 120 px in screen-down y, so 0.3 gives a 36 px drop
            // and a negative value drifts upward.
            float x = cx + Mth.m_14089_(ang) * v * e * 2.0f;
            float y = cy + Mth.m_14031_(ang) * v * e * 2.0f + grav * p * p * 120.0f;
            int rgb = palette == null ? hue(rnd(i, salt + 2) + age * 0.01f) : palette[i % palette.length];
            // Size ranges over 0.6..1.6 of the base and shrinks to 40% over the life, while alpha
            // fades linearly to zero.
            float s = size * (0.6f + rnd(i, salt + 3)) * (1 - p * 0.6f);
            int si = Math.max(1, Math.round(s));
            int xi = Math.round(x), yi = Math.round(y);
            g.m_280509_(xi, yi, xi + si, yi + si, argb(1 - p, rgb));
        }
    }

    /** Continuous orbiting sparkles around a center. */
    static void orbit(GuiGraphics g, float cx, float cy, float t, int n, float radius,
                      int[] palette, float speed) {
        for (int i = 0; i < n; i++) {
            // Evenly spaced angles turn together at t * speed; radius wobbles by ±12% per
            // particle, y is squashed to 0.8 for an ellipse, and sparkle sizes cycle 2, 3, 4.
            float ang = i * Mth.f_93098_ * 2 / n + t * speed;
            float r = radius * (1 + 0.12f * Mth.m_14031_(t * 0.1f + i));
            int rgb = palette == null ? hue((float) i / n + t * 0.01f) : palette[i % palette.length];
            sparkle(g, cx + Mth.m_14089_(ang) * r, cy + Mth.m_14031_(ang) * r * 0.8f,
                2 + (i % 3), argb(0.9f, rgb));
        }
    }

    /* ===================== Big item drawing ===================== */

    private static ItemStack pStack = ItemStack.f_41583_;
    /**
     * Holds the transform recorded by the latest drawItem call until flushItem consumes it within
     * the same render call.
     */
    private static float pCx, pCy, pScale, pSx;

    // Records the item's transform during the tier effect; flushItem() draws it
    // afterwards, on top of the effect.
    static void drawItem(GuiGraphics g, ItemStack stack, float cx, float cy, float scale, float scaleX) {
        pStack = stack;
        pCx = cx;
        pCy = cy;
        pScale = scale;
        pSx = scaleX;
    }

    private static void flushItem(GuiGraphics g) {
        // Reads and then clears the recorded stack, so a frame whose tier code never calls
        // drawItem, such as epic before its climax, draws no item.
        ItemStack stack = pStack;
        float cx = pCx, cy = pCy, scale = pScale, scaleX = pSx;
        pStack = ItemStack.f_41583_;
        if (scale <= 0.02f || stack.m_41619_()) return;
        PoseStack p = g.m_280168_();
        p.m_85836_();
        p.m_252880_(cx, cy, 0);
        // Horizontal scale uses |scaleX| with a 0.03 floor, so an edge-on spin still leaves a
        // visible sliver and never a zero scale.
        p.m_85841_(scale * Math.max(0.03f, Math.abs(scaleX)), scale, 1);
        // The 16 px item is drawn from -8,-8 so it stays centered on the origin; scale 5 makes it
        // 80 px.
        g.m_280480_(stack, -8, -8);
        p.m_85849_();
    }

    /* ===================== Dispatch ===================== */

    // Absolute tick of the climax moment per rarity (impact/reveal).
    public static float climax(int rar) {
        // Values in ticks: epic 62 * 0.55 = 34.1, legendary 86 * 0.5 = 43, mythical 124 * 0.55 =
        // 68.2; lower tiers have no climax and return 0.
        switch (rar) {
            case 3: return DUR[3] * 0.55f;
            case 4: return DUR[4] * 0.5f;
            case 5: return DUR[5] * 0.55f;
            default: return 0;
        }
    }

    public static void render(GuiGraphics g, Font font, int w, int h, GachaResult res, float t) {
        int rar = res.rarityIndex();
        // rarityIndex must be 0..5 to index DUR.
        float dur = DUR[rar];
        float cx = w / 2.0f, cy = h / 2.0f - 30;
        int rgb = res.rarity().rgb;
        ItemStack stack = res.stack();

        // Darkening vertical gradient over the screen for the top tiers.
        PoseStack pose = g.m_280168_();
        if (rar >= 3) {
            // Darkness ramps in over the first 10 ticks, up to 0.85 for mythical and 0.6
            // otherwise.
            float vign = clamp01(t / 10f) * (rar == 5 ? 0.85f : 0.6f);
            g.m_286007_(() ->
                    g.m_280024_(0, 0, w, h, argb(vign, 0x000000), argb(vign * 0.6f, rar == 5 ? 0x10002A : 0x000000)));
        }

        // Camera shake offset around the climax.
        float shake = shakeAmount(rar, t);
        // The push before the shake makes the shake move only the tier effect and the item; it is
        // popped before the overlay and the info panel, which stay still.
        pose.m_85836_();
        if (shake > 0) {
            // The offset is picked anew every half tick from salts 11 and 12, each in [-shake,
            // shake] px.
            int f = (int) (t * 2);
            pose.m_252880_((rnd(f, 11) * 2 - 1) * shake, (rnd(f, 12) * 2 - 1) * shake, 0);
        }

        // Tier effect layer (behind the item). Captures the item transform.
        pStack = ItemStack.f_41583_;
        g.m_286007_(() -> {
            switch (rar) {
                case 0: common(g, cx, cy, t, dur, stack); break;
                case 1: uncommon(g, cx, cy, t, dur, stack); break;
                case 2: rare(g, cx, cy, t, dur, stack); break;
                case 3: epic(g, cx, cy, t, dur, stack); break;
                case 4: legendary(g, w, h, cx, cy, t, dur, stack); break;
                default: mythical(g, w, h, cx, cy, t, dur, stack); break;
            }
        });
        flushItem(g); // item drawn on top of the tier effect
        pose.m_85849_();

        // Foreground overlays (flash, letterbox) on a Z layer above the item.
        pose.m_85836_();
        // A Z offset of 400 keeps the flash and letterbox in front of the item drawn just before.
        pose.m_252880_(0, 0, 400f);
        g.m_286007_(() -> overlay(g, w, h, rar, t));
        pose.m_85849_();

        // Info panel fades in after the effect (early for low tiers, after the climax for the top tiers).
        float infoStart = rar >= 3 ? (climax(rar) + 10f) : dur * 0.5f;
        float fade = clamp01((t - infoStart) / 10f);
        if (fade > 0.05f) {
            drawInfo(g, font, w, h, cx, cy + 58, res, t, fade);
        }
    }

    /**
     * Shake decays linearly from its peak after the climax. Example: legendary at c + 7 gives 6 *
     * 0.5 = 3 px; mythical first grows from 0 to 1.5 px while it charges.
     */
    private static float shakeAmount(int rar, float t) {
        float c = climax(rar);
        switch (rar) {
            case 3: return (t >= c && t < c + 12) ? 3f * (1 - (t - c) / 12f) : 0;
            case 4: return (t >= c && t < c + 14) ? 6f * (1 - (t - c) / 14f) : 0;
            case 5:
                if (t < c) return 1.5f * (t / c); // tension build
                return (t < c + 28) ? 9f * (1 - (t - c) / 28f) : 0;
            default: return 0;
        }
    }

    /** Screen-space overlays drawn above the item: flash, letterbox. */
    private static void overlay(GuiGraphics g, int w, int h, int rar, float t) {
        float c = climax(rar);
        switch (rar) {
            case 0: {
                // Low tiers flash from t = 0; common at t = 3 gives 0.45 * 0.5 = 0.225 alpha.
                float a = 0.45f * (1 - clamp01(t / 6f));
                g.m_280509_(0, 0, w, h, argb(a, 0xFFFFFF));
                break;
            }
            case 1: {
                float a = 0.35f * (1 - clamp01(t / 8f));
                g.m_280509_(0, 0, w, h, argb(a, 0xCCFFCC));
                break;
            }
            case 2: {
                float a = 0.45f * (1 - clamp01(t / 10f));
                g.m_280509_(0, 0, w, h, argb(a, 0xCCE6FF));
                break;
            }
            case 3: {
                if (t >= c) {
                    float a = 0.8f * (1 - clamp01((t - c) / 10f));
                    g.m_280509_(0, 0, w, h, argb(a, 0xE6B3FF));
                }
                break;
            }
            case 4: {
                if (t >= c) {
                    float a = 1.0f * (1 - clamp01((t - c) / 16f));
                    g.m_280509_(0, 0, w, h, argb(a, 0xFFF2C0));
                }
                break;
            }
            default: { // mythical: letterbox + reveal flash
                // Letterbox bars grow to 26 px over 14 ticks and then stay; after the climax a
                // white flash fades over 8 ticks and a hue tint over 30.
                float bar = 26 * easeOut(t / 14f);
                g.m_280509_(0, 0, w, Math.round(bar), 0xFF000000);
                g.m_280509_(0, h - Math.round(bar), w, h, 0xFF000000);
                if (t >= c) {
                    float a = t - c;
                    g.m_280509_(0, 0, w, h, argb(1.0f * (1 - clamp01(a / 8f)), 0xFFFFFF));
                    g.m_280509_(0, 0, w, h, argb(0.5f * (1 - clamp01(a / 30f)), hue(a * 0.03f)));
                }
                break;
            }
        }
    }

    /* ===================== Tier implementations ===================== */

    // Common — soft grey bloom and a small burst of sparkles.
    private static void common(GuiGraphics g, float cx, float cy, float t, float dur, ItemStack stack) {
        // Progress spans the whole 22-tick duration, and the burst runs from tick 4 for 18 ticks,
        // so both end together.
        float p = clamp01(t / dur);
        glow(g, cx, cy, 50 * easeOut(p), 0xB0B0B0, 0.6f * (1 - p * 0.4f));
        burst(g, cx, cy, 1, 10, t - 4, 18, 20, 70, 0.3f, new int[]{0xFFFFFF, 0xC8C8C8}, 2f);
        drawItem(g, stack, cx, cy, 5.0f * easeOutBack(p), 1);
    }

    // Uncommon — green pulse rings, 16 sparkles, item drops in with a bounce.
    private static void uncommon(GuiGraphics g, float cx, float cy, float t, float dur, ItemStack stack) {
        int green = 0x55FF55;
        float p = clamp01(t / dur);
        glow(g, cx, cy, 60 * easeOut(p), green, 0.8f);
        for (int k = 0; k < 2; k++) {
            // Two rings start at ticks 6 and 12 and each expands over 20 ticks while it fades.
            float rt = (t - (6 + k * 6)) / 20f;
            if (rt > 0 && rt < 1) ring(g, cx, cy, 100 * easeOut(rt), 2, argb(1 - rt, k == 1 ? 0xCCFFCC : green));
        }
        burst(g, cx, cy, 5, 16, t - 8, 22, 30, 90, 0.4f, new int[]{green, 0xFFFFFF, 0x99FF99}, 2f);
        // The item starts 70 px above the center and lands through bounce; its scale starts at 0.2
        // of full and reaches full by p ≈ 0.27.
        float y = cy - (1 - bounce(p)) * 70;
        drawItem(g, stack, cx, y, 5.0f * Math.min(1, p * 3 + 0.2f), 1);
    }

    // Rare — shockwave rings, radial rays, ~30 burst, item grows in with a Y-axis spin.
    private static void rare(GuiGraphics g, float cx, float cy, float t, float dur, ItemStack stack) {
        int blue = 0x4DA6FF;
        // Progress completes at 80% of the 44-tick duration, which is 35.2 ticks.
        float p = clamp01(t / (dur * 0.8f));
        glow(g, cx, cy, 70 * easeOut(p), blue, 0.9f);
        for (int i = 0; i < 8; i++) {
            ray(g, cx, cy, i * 45f + t * 3, 130 * easeOut(t / 12f), 10, argb(0.35f, blue), argb(0f, blue));
        }
        for (int k = 0; k < 3; k++) {
            float rt = (t - k * 8) / 22f;
            if (rt > 0 && rt < 1) ring(g, cx, cy, 130 * easeOut(rt), 2, argb(1 - rt, k == 1 ? 0xFFFFFF : blue));
        }
        burst(g, cx, cy - 10, 9, 30, t - 6, 34, 20, 100, -0.3f, new int[]{blue, 0xBFE0FF, 0xFFFFFF}, 2f);
        // The angle falls from 6π to 0 as (1 - p)², so the spin slows and stops face-on; |cos|
        // keeps the width positive.
        float angle = (1 - p) * (1 - p) * 6 * Mth.f_93098_;
        drawItem(g, stack, cx, cy, 5.0f * easeOut(p * 2), Math.abs(Mth.m_14089_(angle)));
    }

    // Epic — implosion into a bright core, then rays, rings, a burst and orbiting sparkles.
    private static void epic(GuiGraphics g, float cx, float cy, float t, float dur, ItemStack stack) {
        int purple = 0xB44DFF;
        int[] pal = {purple, 0xE0B3FF, 0xFFFFFF, 0x7A2BD6};
        float c = climax(3);
        // No drawItem runs before the climax, so the item stays hidden during the implosion.
        if (t < c) {
            // Immediate implosion charging into the burst
            float q = t / c;
            for (int i = 0; i < 48; i++) {
                float a0 = rnd(i, 3) * Mth.f_93098_ * 2;
                float rad0 = 200 + rnd(i, 4) * 120;
                // 48 dots start 200..320 px out and shrink to the center by 1 - q² while spinning
                // at per-dot speeds; alpha rises from 0.4 to 1.
                float rad = rad0 * (1 - easeIn(q));
                float ang = a0 + t * 0.18f * (1 + rnd(i, 5));
                int x = Math.round(cx + Mth.m_14089_(ang) * rad);
                int y = Math.round(cy + Mth.m_14031_(ang) * rad * 0.8f);
                int s = 2 + (i % 2);
                g.m_280509_(x, y, x + s, y + s, argb(0.4f + 0.6f * q, pal[i % pal.length]));
            }
            glow(g, cx, cy, 10 + 40 * q, purple, 0.9f);
            disc(g, cx, cy, 4 + 8 * q, argb(0.9f, 0xFFFFFF));
        } else {
            float a = t - c;
            // Pulsing glow
            glow(g, cx, cy, 80 + 8 * Mth.m_14031_(a * 0.2f), purple, 0.9f);
            for (int i = 0; i < 12; i++) {
                // Twelve rays 30° apart turn 2° per tick; odd rays are 70% as long.
                ray(g, cx, cy, i * 30f + a * 2, 160 * easeOut(a / 10f) * (i % 2 == 0 ? 1 : 0.7f), 14, argb(0.5f, purple), argb(0f, purple));
            }
            for (int k = 0; k < 2; k++) {
                float rt = (a - k * 5) / 18f;
                if (rt > 0 && rt < 1) ring(g, cx, cy, 220 * easeOut(rt), 3, argb(1 - rt, k == 0 ? 0xFFFFFF : purple));
            }
            // The burst's age starts at the climax, so it fires exactly at impact.
            burst(g, cx, cy, 21, 40, a, 40, 40, 140, 0.2f, pal, 3f);
            orbit(g, cx, cy, t, 8, 62, pal, 0.05f);
            drawItem(g, stack, cx, cy, 5.0f * easeOutBack(a / 14f), 1);
        }
    }

    // Legendary — streaks converge from the screen edges, then rotating light rays, rings and a falling burst.
    private static void legendary(GuiGraphics g, int w, int h, float cx, float cy, float t, float dur, ItemStack stack) {
        int gold = 0xFFC21A;
        int[] pal = {gold, 0xFFFFFF, 0xFF9A1A, 0xFFE680};
        float c = climax(4);
        if (t < c) {
            float q = t / c;
            // Streaks start at 0.7 of the larger screen side, so they begin near or beyond the
            // edges.
            float far = Math.max(w, h) * 0.7f;
            for (int i = 0; i < 28; i++) {
                float ang = rnd(i, 7) * Mth.f_93098_ * 2;
                float r = far * (1 - easeIn(q)) * (0.5f + rnd(i, 8) * 0.5f);
                // Each streak is four dots 7 px apart trailing outward, each dimmer than the last,
                // with alpha rising as q grows.
                for (int k = 0; k < 4; k++) {
                    float rr = r + k * 7;
                    int x = Math.round(cx + Mth.m_14089_(ang) * rr);
                    int y = Math.round(cy + Mth.m_14031_(ang) * rr);
                    g.m_280509_(x, y, x + 2, y + 2, argb((0.9f - k * 0.2f) * (0.3f + q), pal[i % pal.length]));
                }
            }
            glow(g, cx, cy, 20 + 70 * q, gold, 0.9f);
            disc(g, cx, cy, 6 + 34 * q * q, argb(0.9f, 0xFFFFFF));
        } else {
            float a = t - c;
            glow(g, cx, cy, 120 + 10 * Mth.m_14031_(a * 0.15f), gold, 1f);
            for (int i = 0; i < 16; i++) {
                float len = 240 * easeOut(a / 12f) * (i % 2 == 0 ? 1 : 0.62f);
                ray(g, cx, cy, i * 22.5f + a * 1.2f, len, i % 2 == 0 ? 14 : 8, argb(0.6f, gold), argb(0f, gold));
            }
            for (int k = 0; k < 3; k++) {
                float rt = (a - k * 6) / 22f;
                if (rt > 0 && rt < 1) ring(g, cx, cy, 260 * easeOut(rt), 3, argb(1 - rt, k == 1 ? 0xFFFFFF : gold));
            }
            // Starts 40 px above the center, and gravity 1.2 makes it fall up to 144 px over its
            // life.
            burst(g, cx, cy - 40, 31, 70, a, 70, 30, 150, 1.2f, pal, 3f);
            orbit(g, cx, cy, t, 10, 66, pal, 0.06f);
            drawItem(g, stack, cx, cy, 5.2f * easeOutBack(a / 16f), 1);
        }
    }

    // Mythical — aurora swirls into a black core, then prismatic glows, cross beams, rays, rings and a hue burst.
    private static void mythical(GuiGraphics g, int w, int h, float cx, float cy, float t, float dur, ItemStack stack) {
        float c = climax(5);
        if (t < c) {
            // Aurora gathering in the void toward the center
            float q = t / c;
            for (int i = 0; i < 150; i++) {
                // 150 particles sit 30..290 px out and contract to 15% of that by the climax.
                float rad = (30 + 260 * rnd(i, 41)) * (1 - 0.85f * easeIn(q));
                // The 80 / (rad + 20) term makes inner particles spin faster: radius 30 turns at
                // 2.6 times the base rate, radius 290 at about 1.26.
                float ang = rnd(i, 42) * Mth.f_93098_ * 2 + t * 0.1f * (1 + 80 / (rad + 20));
                int x = Math.round(cx + Mth.m_14089_(ang) * rad);
                int y = Math.round(cy + Mth.m_14031_(ang) * rad * 0.55f);
                int s = 1 + (i % 3 == 0 ? 1 : 0);
                g.m_280509_(x, y, x + s, y + s, argb(0.35f + 0.65f * q, hue(rnd(i, 43) + t * 0.01f)));
            }
            // The black core grows from 8 to 34 px with a ±2 px wobble, circled by two hue-cycling
            // rings.
            float hr = 8 + 26 * q + 2 * Mth.m_14031_(t * 0.5f);
            ring(g, cx, cy, hr + 4, 2, argb(0.9f, hue(t * 0.03f)));
            ring(g, cx, cy, hr + 8, 1, argb(0.6f, hue(t * 0.03f + 0.3f)));
            disc(g, cx, cy, hr, 0xFF000000);
        } else {
            float a = t - c;
            // Prismatic starbursts
            for (int k = 0; k < 3; k++) {
                glow(g, cx, cy, 150 - k * 30 + 10 * Mth.m_14031_(a * 0.15f + k), hue(a * 0.02f + k * 0.2f), 1f);
            }
            float bw = 10 * easeOut(a / 8f);
            // Cross beams widen to 10 px over 8 ticks; alpha starts at 0.6 and eases down to a
            // floor of 0.15 over 60 ticks.
            float ba = 0.15f + 0.45f * (1 - clamp01(a / 60f));
            g.m_280509_(Math.round(cx - bw / 2), 0, Math.round(cx + bw / 2), h, argb(ba, 0xFFFFFF));
            g.m_280509_(0, Math.round(cy - bw / 2), w, Math.round(cy + bw / 2), argb(ba, 0xFFFFFF));
            for (int i = 0; i < 24; i++) {
                float len = 280 * easeOut(a / 14f) * (i % 2 == 0 ? 1 : 0.65f);
                int col = hue(i / 24f + a * 0.01f);
                ray(g, cx, cy, i * 15f + a * 1.5f, len, i % 2 == 0 ? 12 : 7, argb(0.6f, col), argb(0f, col));
            }
            for (int k = 0; k < 5; k++) {
                float rt = (a - k * 5) / 26f;
                if (rt > 0 && rt < 1) ring(g, cx, cy, 300 * easeOut(rt), 3, argb(1 - rt, hue(k * 0.2f + a * 0.02f)));
            }
            // A null palette gives every burst and orbit particle a cycling hue.
            burst(g, cx, cy, 51, 120, a, 80, 40, 180, 0.5f, null, 3f);
            orbit(g, cx, cy, t, 14, 70, null, 0.07f);
            drawItem(g, stack, cx, cy, 5.5f * easeOutBack(a / 18f), 1);
        }
    }

    /* ===================== Info panel ===================== */

    private static void drawInfo(GuiGraphics g, Font font, int w, int h, float cx, float y,
                                 GachaResult res, float t, float fade) {
        int rar = res.rarityIndex();
        // Text alpha follows the fade with a floor of 8.
        int a = Math.max(8, (int) (255 * fade));
        PoseStack pose = g.m_280168_();

        // Big rarity name in its color, tier-appropriate scale.
        String title = res.rarity().displayName().getString().toUpperCase(Locale.ROOT);
        float sc = rar == 5 ? 3.2f : rar == 4 ? 2.6f : rar == 3 ? 2.0f : 1.5f;
        pose.m_85836_();
        pose.m_252880_(cx, y, 0);
        pose.m_85841_(sc, sc, 1);
        if (rar == 5) {
            float x = -font.m_92895_(title) / 2.0f;
            // Mythical name is drawn letter by letter, each in its own cycling hue.
            for (int i = 0; i < title.length(); i++) {
                String ch = String.valueOf(title.charAt(i));
                // Each letter is drawn at full alpha regardless of fade and advanced by its own
                // width, with its hue offset by 0.09 per letter.
                g.m_280056_(font, ch, Math.round(x), 0, 0xFF000000 | hue(t * 0.02f + i * 0.09f), true);
                x += font.m_92895_(ch);
            }
        } else {
            g.m_280056_(font, title, -font.m_92895_(title) / 2, 0, (a << 24) | res.rarity().rgb, true);
        }
        pose.m_85849_();

        int ty = (int) (y + 9 * sc + 6);

        // Item name.
        g.m_280653_(font, GachaFonts.apply(res.stack().m_41786_(), rar), (int) cx, ty, (a << 24) | 0xFFFFFF);
        ty += 12;

        // Variant badge.
        String[] keys = {"normal", "dual", "max"};
        int[] cols = {0xB0B0B0, 0x7FD6FF, 0xFFC21A};
        // variant() must be 0..2 to index keys and cols.
        g.m_280653_(font, Component.m_237115_("gui.drarinix.variant." + keys[res.variant()]),
                (int) cx, ty, (a << 24) | cols[res.variant()]);
        ty += 12;

        // Special lore block.
        if (res.special()) {
            SpecialItems.Special sp = SpecialItems.byId(res.specialId());
            if (sp != null) {
                for (int i = 0; i < sp.lore.length; i++) {
                    // The first lore line gets an opening « and the last a closing »; a single
                    // line gets both.
                    String l = (i == 0 ? "« " : "") + sp.lore[i] + (i == sp.lore.length - 1 ? " »" : "");
                    g.m_280653_(font, GachaFonts.apply(Component.m_237113_(l), rar), (int) cx, ty, (a << 24) | 0xC8C8D8);
                    ty += 10;
                }
            }
        }

        // Enchantments, as many as fit below (at most 8).
        Map<Enchantment, Integer> ench = EnchantmentHelper.m_44831_(res.stack());
        // Lines are 10 px; with h = 240 and ty = 180, (240 - 180 - 8) / 10 = 5 fit. Order follows
        // the map's iteration.
        int maxLines = Math.max(0, (h - ty - 8) / 10);
        int shown = 0;
        for (Map.Entry<Enchantment, Integer> en : ench.entrySet()) {
            if (shown >= Math.min(maxLines, 8)) break;
            g.m_280653_(font, en.getKey().m_44700_(en.getValue()), (int) cx, ty, (a << 24) | 0xB8B8FF);
            ty += 10;
            shown++;
        }
    }
}
