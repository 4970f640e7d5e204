// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    @Override public void sendSystemMessage(Component message) { messages.add(message); }
    @Override public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }
    /**
     * Only attachments carry over here, while Minecraft's restoreFrom copies much more player
     * state.
     */
    public void restoreFrom(ServerPlayer old, boolean keepEverything) { copyAttachmentsFrom(old, keepEverything); }
}
