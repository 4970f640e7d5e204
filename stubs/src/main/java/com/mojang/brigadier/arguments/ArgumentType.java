// Host stand-in (Brigadier): only what the mod calls.
package com.mojang.brigadier.arguments;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
