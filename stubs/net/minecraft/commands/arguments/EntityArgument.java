// Stand-in for the game's EntityArgument (players): @s, @a, @p, @r or a player's name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    public record Selector(String text) {}

    private EntityArgument() {}

    /** players */
    public static EntityArgument m_91470_() { return new EntityArgument(); }

    @Override
    public Selector parse(StringReader r) throws CommandSyntaxException {
        String s = r.readUnquotedString();
        if (s.isEmpty()) throw new CommandSyntaxException("Invalid name or UUID");
        // Only a bare selector or a name is read; the game's parser also takes bracketed selector
        // options and UUIDs.
        if (s.startsWith("@") && !List.of("@s", "@a", "@p", "@r").contains(s))
            throw new CommandSyntaxException("Unknown selector type '" + s + "'");
        return new Selector(s);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder b) {
        Stream<String> names = ctx.getSource() instanceof CommandSourceStack src
                ? src.getServer().m_6846_().getPlayers().stream().map(ServerPlayer::getScoreboardName) : Stream.of();
        return SharedSuggestionProvider.m_82981_(Stream.concat(Stream.of("@a", "@p", "@r", "@s"), names), b);
    }

    /** getPlayers: the selected players; none is an error. */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        String s = ctx.getArgument(name, Selector.class).text();
        CommandSourceStack src = ctx.getSource();
        List<ServerPlayer> all = src.getServer().m_6846_().getPlayers();
        List<ServerPlayer> out = new ArrayList<>();
        switch (s) {
            case "@s" -> { if (src.getPlayer() != null) out.add(src.getPlayer()); }
            case "@a" -> out.addAll(all);
            // Takes the running player, else the first one listed; the game picks the player
            // nearest the source's position.
            case "@p" -> { if (src.getPlayer() != null) out.add(src.getPlayer()); else if (!all.isEmpty()) out.add(all.get(0)); }
            case "@r" -> { if (!all.isEmpty()) out.add(all.get((int) (Math.random() * all.size()))); }
            default -> { ServerPlayer p = src.getServer().m_6846_().getPlayerByName(s); if (p != null) out.add(p); }
        }
        if (out.isEmpty()) throw new CommandSyntaxException("No player was found");
        return out;
    }
}
