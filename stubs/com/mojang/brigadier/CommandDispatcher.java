// Stand-in for Brigadier's CommandDispatcher: parses typed input against the tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";

    private final CommandNode<S> root = new CommandNode<>("", null, null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new LinkedHashMap<>();
        StringReader r = new StringReader(input);
        CommandNode<S> node = walk(r, source, args, false);
        if (node == root || node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN);
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    /** What tab completion offers for the last, partly typed word of the input. */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new LinkedHashMap<>();
        StringReader r = new StringReader(input);
        CommandNode<S> node = walk(r, source, args, true);
        int start = r.getCursor();
        SuggestionsBuilder b = new SuggestionsBuilder(input, start);
        CommandContext<S> ctx = new CommandContext<>(source, args);
        List<String> out = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            if (child.isLiteral()) {
                // The name is added directly, so a literal already typed in full is still offered;
                // Brigadier routes it through the builder's suggest, which drops text equal to
                // what is typed.
                if (child.getName().startsWith(b.getRemainingLowerCase())) out.add(child.getName());
            } else if (child.getCustomSuggestions() != null) {
                out.addAll(child.getCustomSuggestions().getSuggestions(ctx, new SuggestionsBuilder(input, start)).join().getList());
            } else {
                out.addAll(child.getType().listSuggestions(ctx, new SuggestionsBuilder(input, start)).join().getList());
            }
        }
        // Texts come back in child order, neither sorted nor deduplicated, whereas Brigadier's
        // completion merges suggestions and sorts them case-insensitively.
        return out;
    }

    /**
     * Follows the input down the tree, one word a node. For suggestions it stops before the last word,
     * which is still being typed.
     */
    private CommandNode<S> walk(StringReader r, S source, Map<String, Object> args, boolean stopAtLast) throws CommandSyntaxException {
        CommandNode<S> node = root;
        while (r.canRead()) {
            if (node != root) {
                if (r.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                r.skip();
            }
            if (stopAtLast && r.getRemaining().indexOf(' ') < 0) return node;
            int start = r.getCursor();
            CommandNode<S> matched = null;
            CommandSyntaxException error = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                r.setCursor(start);
                try {
                    Object value = child.parse(r);
                    if (r.canRead() && r.peek() != ' ')
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                    if (!child.isLiteral()) args.put(child.getName(), value);
                    matched = child;
                    break;
                } catch (CommandSyntaxException e) {
                    if (!child.isLiteral()) error = e;
                }
            }
            if (matched == null) throw error != null ? error : new CommandSyntaxException(node == root ? UNKNOWN : "Incorrect argument for command");
            node = matched;
        }
        return node;
    }
}
