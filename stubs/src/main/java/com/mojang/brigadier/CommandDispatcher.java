// Stand-in for Brigadier's CommandDispatcher: literal roots, and one command line parsed word by
// word (a literal child first, else an argument child) and run for a source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        // A second root with the same literal replaces the first here, where Brigadier merges the
        // two; Brigadier's register also returns the built node, not the builder.
        roots.put(command.getLiteral(), command);
        return command;
    }

    public LiteralArgumentBuilder<S> getRoot(String literal) {
        return roots.get(literal);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = roots.get(words[0]);
        if (node == null || !node.getRequirement().test(source)) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        for (int i = 1; i < words.length; i++) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(words[i])
                        && child.getRequirement().test(source)) {
                    next = child;
                }
            }
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                if (next == null && child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
                    arguments.put(argument.getName(), argument.getType().parse(words[i]));
                    next = child;
                }
            }
            if (next == null) throw new CommandSyntaxException("Incorrect argument for command: " + input);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
