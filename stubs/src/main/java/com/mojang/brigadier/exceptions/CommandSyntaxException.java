// Stand-in of Mojang's Brigadier: a typed command that is unknown, refused or out of range.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
