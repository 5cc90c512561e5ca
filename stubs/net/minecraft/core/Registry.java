// Stand-in for the game's Registry: ids to values, plus tags.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();
    ResourceLocation getKey(T value);
    T getValue(ResourceLocation id);
    T register(ResourceLocation id, T value);
    int getId(T value);
    T byId(int id);

    /** getTag: the named set when the tag is loaded. */
    Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag);
}
