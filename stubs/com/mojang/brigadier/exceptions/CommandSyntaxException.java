// Stand-in of Brigadier.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private final int cursor;

    public CommandSyntaxException(String message, int cursor) { super(message); this.cursor = cursor; }
    /** Here, how many words of the input were read. */
    public int getCursor() { return cursor; }
}
