// Stand-in for the game's SharedSuggestionProvider: offers the texts that start with what is typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    /** suggest(Iterable) over a stream */
    static CompletableFuture<Suggestions> m_82981_(Stream<String> values, SuggestionsBuilder b) {
        String typed = b.getRemainingLowerCase();
        values.filter(v -> v.toLowerCase().startsWith(typed)).forEach(b::suggest);
        return b.buildFuture();
    }

    /** suggest(String[]) */
    static CompletableFuture<Suggestions> m_82967_(String[] values, SuggestionsBuilder b) {
        return m_82981_(Arrays.stream(values), b);
    }
}
