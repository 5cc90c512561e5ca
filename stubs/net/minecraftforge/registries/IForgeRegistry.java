// Stand-in for Forge's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> extends Iterable<T> {
    ResourceLocation getKey(T value);
    T getValue(ResourceLocation id);
    boolean containsKey(ResourceLocation id);
}
