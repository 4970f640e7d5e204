// Host stand-in (Brigadier): only what the mod calls.
package com.mojang.brigadier.exceptions;
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
