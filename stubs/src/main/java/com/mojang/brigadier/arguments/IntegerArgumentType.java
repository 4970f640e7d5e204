// Host stand-in (Brigadier): only what the mod calls.
package com.mojang.brigadier.arguments;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private IntegerArgumentType(int minimum) { this.minimum = minimum; }
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
    @Override public Integer parse(String token) throws CommandSyntaxException {
        // Tokens of more than nine digits are rejected here, though Brigadier accepts any value
        // within int range.
        if (!token.matches("-?\\d{1,9}")) throw new CommandSyntaxException("Expected integer");
        int v = Integer.parseInt(token);
        if (v < minimum) throw new CommandSyntaxException("Integer must not be less than " + minimum + ", found " + v);
        return v;
    }
}
