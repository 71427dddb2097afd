// Stand-in for Brigadier's CommandSyntaxException: a message, optionally with input and position.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    /**
     * Unlike Brigadier, whose constructors take an exception type and a Message, these take a
     * plain String.
     */
    public CommandSyntaxException(String message) {
        super(message);
        this.input = null;
        this.cursor = -1;
    }

    public CommandSyntaxException(String message, StringReader reader) {
        super(message);
        this.input = reader.getString();
        this.cursor = reader.getCursor();
    }

    public String getRawMessage() {
        return super.getMessage();
    }

    public int getCursor() {
        return cursor;
    }

    @Override
    public String getMessage() {
        if (cursor < 0) {
            return getRawMessage();
        }
        int end = Math.min(input.length(), cursor);
        return getRawMessage() + " at position " + cursor + ": " + (end > 10 ? "..." : "")
                + input.substring(Math.max(0, end - 10), end) + "<--[HERE]";
    }
}
