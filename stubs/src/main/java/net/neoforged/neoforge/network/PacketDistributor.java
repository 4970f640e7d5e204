// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static ServerPlayer serverPlayer;
    /**
     * The player argument is ignored. The payload is encoded, decoded and handled at once in this
     * process, with the client's own player as context, instead of being sent over that player's
     * connection.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { deliver(PayloadRegistrar.TO_CLIENT, payload, Minecraft.getInstance().player); }
    public static void sendToServer(CustomPacketPayload payload) { deliver(PayloadRegistrar.TO_SERVER, payload, serverPlayer); }
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Map<ResourceLocation, PayloadRegistrar.Registration<?>> handlers, T payload, Player player) {
        var reg = (PayloadRegistrar.Registration<T>) handlers.get(payload.type().id());
        ByteBuf buf = Unpooled.buffer();
        reg.codec().encode(buf, payload);
        reg.handler().handle(reg.codec().decode(buf), () -> player);
    }
}
