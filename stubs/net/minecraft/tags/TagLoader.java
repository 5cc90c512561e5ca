// Stand-in for the game's TagLoader: reads data/<ns>/tags/<folder>/*.json from the class path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public final class TagLoader {
    private TagLoader() {}

    /** The tags of a registry, such as folder "items": entries are ids or #tags; "replace" drops earlier files. */
    public static <T> Map<TagKey<T>, List<T>> load(String folder, MappedRegistry<T> registry) {
        Map<ResourceLocation, List<String>> raw = new HashMap<>();
        for (Path p : ResourceManager.find("data")) {
            String s = p.toString().replace('\\', '/');
            String marker = "/tags/" + folder + "/";
            int at = s.indexOf(marker);
            int data = s.lastIndexOf("data/", at);
            if (at < 0 || data < 0 || !s.endsWith(".json")) continue;
            String ns = s.substring(data + 5, at);
            ResourceLocation id = new ResourceLocation(ns, s.substring(at + marker.length(), s.length() - 5));
            JsonObject o = JsonParser.parseString(ResourceManager.read(p)).getAsJsonObject();
            List<String> entries = raw.computeIfAbsent(id, k -> new ArrayList<>());
            if (o.has("replace") && o.get("replace").getAsBoolean()) entries.clear();
            for (JsonElement e : o.getAsJsonArray("values"))
                entries.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
        }
        Map<TagKey<T>, List<T>> out = new HashMap<>();
        for (ResourceLocation id : raw.keySet())
            out.put(TagKey.m_203882_(registry.key(), id), List.copyOf(resolve(id, raw, registry, new HashSet<>())));
        return out;
    }

    private static <T> Set<T> resolve(ResourceLocation id, Map<ResourceLocation, List<String>> raw, MappedRegistry<T> reg, Set<ResourceLocation> seen) {
        Set<T> out = new LinkedHashSet<>();
        if (!seen.add(id)) return out;
        for (String e : raw.getOrDefault(id, List.of())) {
            if (e.startsWith("#")) {
                out.addAll(resolve(new ResourceLocation(e.substring(1)), raw, reg, seen));
            } else {
                // A missing id or tag is dropped silently and a cycle is cut by seen; the game
                // fails to load a tag with a missing required entry or a cycle.
                T v = reg.getValue(new ResourceLocation(e));
                if (v != null) out.add(v);
            }
        }
        return out;
    }
}
