// Stand-in for the game's Language: en_us strings from every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public class Language {
    private static Language instance;
    private final Map<String, String> strings = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            for (Path p : ResourceManager.find("assets")) {
                if (!p.toString().replace('\\', '/').endsWith("/lang/en_us.json")) continue;
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(ResourceManager.read(p)).getAsJsonObject().entrySet())
                    instance.strings.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return instance;
    }

    /** The string for a key, or the key itself when there is none. */
    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}
