// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.commands;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import net.minecraft.network.chat.Component;
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        // Any failure sends just the exception message; the game also shows where in the input it
        // failed.
        try { return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source); }
        catch (Exception e) { source.sendFailure(Component.literal(String.valueOf(e.getMessage()))); return 0; }
    }
}
