// Stand-in of Brigadier: parse takes its words off the front of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Deque;
import java.util.function.Function;

public interface ArgumentType<T> {
    T parse(Deque<String> words) throws CommandSyntaxException;

    static <N extends Comparable<N>> N bounded(String word, Function<String, N> parser, N min, N max) throws CommandSyntaxException {
        N value;
        try {
            value = parser.apply(word);
        } catch (RuntimeException e) {
            throw new CommandSyntaxException("Not a number: " + word, 0);
        }
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            // Brigadier gives separate too-low and too-high messages; this single between message
            // is only the stub's.
            throw new CommandSyntaxException("Number must be between " + min + " and " + max + ", found " + value, 0);
        }
        return value;
    }
}
