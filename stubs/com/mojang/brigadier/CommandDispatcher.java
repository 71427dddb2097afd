// Stand-in for Brigadier's CommandDispatcher: only what this mod and its host call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (true) {
            int start = reader.getCursor();
            String word = input.substring(start).split(" ", -1)[0];
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            int errors = 0;
            for (CommandNode<S> child : node.children) {
                // Takes the first child that parses and skips the rest, whereas Brigadier parses
                // every relevant child and keeps the best result.
                if (next != null || !child.requirement.test(source)) {
                    continue;
                }
                if (child.type == null) {
                    if (child.name.equals(word)) {
                        next = child;
                        reader.setCursor(start + word.length());
                    }
                    continue;
                }
                try {
                    Object value = child.type.parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
                    }
                    arguments.put(child.name, value);
                    next = child;
                } catch (CommandSyntaxException e) {
                    reader.setCursor(start);
                    error = e.getCursor() < 0 ? new CommandSyntaxException(e.getRawMessage(), reader) : e;
                    errors++;
                }
            }
            if (next == null && errors == 1) {
                throw error;
            } else if (next == null) {
                break;
            }
            node = next;
            if (!reader.canRead(2)) {
                break;
            }
            reader.skip();
        }
        if (reader.canRead() && node != root) {
            throw new CommandSyntaxException("Incorrect argument for command", reader);
        }
        if (reader.canRead() || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error", reader);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
