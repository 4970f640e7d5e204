// Host stand-in (Minecraft 1.21.1): only what the mod and the start call.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final Commands commands = new Commands();
    public ServerLevel overworld = new ServerLevel();

    public Commands getCommands() { return commands; }
    public ServerLevel overworld() { return overworld; }
}
