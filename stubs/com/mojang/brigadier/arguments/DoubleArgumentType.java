// Stand-in of Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Deque;

public record DoubleArgumentType(double min, double max) implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg(double min, double max) { return new DoubleArgumentType(min, max); }
    public static double getDouble(CommandContext<?> context, String name) { return context.getArgument(name, Double.class); }
    /**
     * Brigadier parses from a StringReader; this stub instead polls the next word.
     */
    public Double parse(Deque<String> words) throws CommandSyntaxException { return ArgumentType.bounded(words.poll(), Double::valueOf, min, max); }
}
