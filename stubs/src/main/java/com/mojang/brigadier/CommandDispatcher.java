// Host stand-in (Brigadier): only what the mod calls.
package com.mojang.brigadier;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> args = new HashMap<>();
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
        // Tokens split on spaces go to the first accepting child, without backtracking; Brigadier
        // reads quoted strings and weighs every branch.
        for (String token : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> n : node.getArguments()) {
                if (!n.getRequirement().test(source)) continue;
                try {
                    Object v = n.parse(token);
                    if (v == null) continue;
                    if (n instanceof RequiredArgumentBuilder<?, ?> r) args.put(r.getName(), v);
                    next = n;
                    break;
                } catch (CommandSyntaxException e) { unknown = e; }
            }
            if ((node = next) == null) throw unknown;
        }
        if (node.getCommand() == null) throw unknown;
        return node.getCommand().run(new CommandContext<>(source, args));
    }
}
