// Stand-in for the game's Mth math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float f_93098_ = (float) Math.PI;

    private Mth() {}

    public static int m_14045_(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }
    public static double m_14008_(double v, double min, double max) { return Math.max(min, Math.min(max, v)); }
    public static float m_14036_(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }

    /** Random int in [min, max], both ends included. */
    public static int m_216271_(RandomSource r, int min, int max) {
        // Gives min when max < min; the game throws.
        return min >= max ? min : r.m_188503_(max - min + 1) + min;
    }

    /** HSV (each 0..1) to 0xRRGGBB. */
    public static int m_14169_(float h, float s, float v) {
        return java.awt.Color.HSBtoRGB(h, s, v) & 0xFFFFFF;
    }
}
