// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.commands;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;
    public CommandSourceStack(Entity entity, int permissionLevel) { this.entity = entity; this.permissionLevel = permissionLevel; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public Entity getEntity() { return entity; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    /**
     * allowLogging is ignored, whereas the game's method can also notify operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { send(message.get()); }
    public void sendFailure(Component message) { send(message); }
    private void send(Component message) { if (entity instanceof ServerPlayer p) p.sendSystemMessage(message); }
}
