// Stand-in for the game's UniformGenerator: a uniform number between two bounds.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public record UniformGenerator(float min, float max) implements NumberProvider {
    /** between */
    public static UniformGenerator m_165780_(float min, float max) { return new UniformGenerator(min, max); }

    @Override public float getFloat(RandomSource r) { return min + (float) r.m_188500_() * (max - min); }
    @Override public int getInt(RandomSource r) { return Mth.m_216271_(r, Math.round(min), Math.round(max)); }
}
