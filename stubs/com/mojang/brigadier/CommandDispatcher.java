// Stand-in of Brigadier: the input, split on spaces, is walked down the tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Brigadier merges a literal registered twice into one node; this stub appends each root, and
     * execute follows only the first that matches.
     */
    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        List<String> words = List.of(input.trim().split("\\s+"));
        Deque<String> rest = new ArrayDeque<>(words);
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = null;
        for (List<ArgumentBuilder<S, ?>> children = roots; !rest.isEmpty(); children = node.getArguments()) {
            int read = words.size() - rest.size();
            node = children.stream().filter(child -> child.getRequirement().test(source)
                    && !(child instanceof LiteralArgumentBuilder<?> literal && !literal.getLiteral().equals(rest.peek())))
                    .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown command argument: " + rest.peek(), read));
            if (node instanceof RequiredArgumentBuilder<?, ?> argument) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(rest));
                } catch (CommandSyntaxException e) {
                    throw new CommandSyntaxException(e.getMessage(), read + 1);
                }
            } else {
                rest.poll();
            }
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", words.size());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
