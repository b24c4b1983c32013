// Stand-in of Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Deque;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
    /**
     * Brigadier parses from a StringReader; this stub instead polls the next word.
     */
    public Integer parse(Deque<String> words) throws CommandSyntaxException { return ArgumentType.bounded(words.poll(), Integer::valueOf, min, max); }
}
