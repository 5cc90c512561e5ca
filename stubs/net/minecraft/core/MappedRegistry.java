// Stand-in for the game's MappedRegistry, also serving as Forge's registry for the same content.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> names = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();
    private final Map<TagKey<T>, List<T>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public ResourceLocation getKey(T value) { return names.get(value); }
    @Override public T getValue(ResourceLocation id) { return byName.get(id); }
    @Override public boolean containsKey(ResourceLocation id) { return byName.containsKey(id); }
    @Override public int getId(T value) { return byId.indexOf(value); }
    @Override public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
    @Override public Iterator<T> iterator() { return List.copyOf(byName.values()).iterator(); }

    @Override
    public T register(ResourceLocation id, T value) {
        // Registration stays open here for as long as the program runs; the game freezes its
        // registries and rejects later additions.
        if (byName.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        byName.put(id, value);
        names.put(value, id);
        byId.add(value);
        return value;
    }

    /** Replaces every tag of this registry; the server calls it when tags load. */
    public void bindTags(Map<TagKey<T>, List<T>> loaded) {
        tags.clear();
        tags.putAll(loaded);
    }

    public boolean isIn(T value, TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of()).contains(value);
    }

    @Override
    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        List<T> values = tags.get(tag);
        if (values == null) return Optional.empty();
        return Optional.of(new HolderSet.Named<>(tag, values.stream().map(Holder::new).toList()));
    }
}
