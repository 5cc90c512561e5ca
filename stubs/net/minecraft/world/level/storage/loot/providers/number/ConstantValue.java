// Stand-in for the game's ConstantValue number provider.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record ConstantValue(float value) implements NumberProvider {
    /** exactly */
    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }

    @Override public float getFloat(RandomSource random) { return value; }
}
