// Stand-in for Brigadier's CommandNode: one node of the command tree; a null type means a literal.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final Command<S> command;
    public final Predicate<S> requirement;
    public final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
    }

    // Keeps literal children ahead of argument children.
    public void addChild(CommandNode<S> child) {
        // A duplicate name adds a second child, while Brigadier merges it into the existing node.
        children.add(child);
        children.sort(Comparator.comparing(node -> node.type != null));
    }
}
