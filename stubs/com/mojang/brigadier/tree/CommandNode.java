// Stand-in for Brigadier's CommandNode: a literal or an argument, its children and its command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    /** Null for a literal. */
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> suggestions;
    private final Command<S> command;
    private final Predicate<S> requirement;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> suggestions, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.suggestions = suggestions;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() { return name; }
    public boolean isLiteral() { return type == null; }
    public ArgumentType<?> getType() { return type; }
    public SuggestionProvider<S> getCustomSuggestions() { return suggestions; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public List<CommandNode<S>> getChildren() { return children; }

    /** Literals first, as Brigadier tries them before arguments. */
    public void addChild(CommandNode<S> node) {
        // A child with the same name is replaced outright and its subtree lost, whereas Brigadier
        // merges the new node's children and command into the existing child.
        children.removeIf(c -> c.name.equals(node.name));
        children.add(node);
        children.sort((a, b) -> Boolean.compare(!a.isLiteral(), !b.isLiteral()));
    }

    /** Reads this node's part of the input: the literal itself, or the argument's value. */
    public Object parse(StringReader r) throws CommandSyntaxException {
        if (type != null) return type.parse(r);
        int start = r.getCursor();
        if (!r.readUnquotedString().equals(name)) {
            r.setCursor(start);
            throw new CommandSyntaxException("Incorrect argument for command");
        }
        return null;
    }
}
