/*
 * Registers the per-player attachment that holds RpgData, along with the two payloads exchanged
 * with the client. The server calls sync after changes to push the whole saved tag, which the
 * client hands to ClientRpg. The client calls send with an action id and string argument, and the
 * server handler passes these to RpgService.handleAction on the main thread. The attachment
 * serializes through RpgData's INBTSerializable methods and is copied on death, so progression
 * survives respawn.
 */
package org.welreza.georgianrpg.rpg;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.client.rpg.ClientRpg;

/** Attachment + payload registration for the RPG system. */
@EventBusSubscriber(modid = GeorgianRPG.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class RpgNetwork {
    private RpgNetwork() {}

    /**
     * DATA can only be resolved once this deferred register has been registered.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, GeorgianRPG.MODID);

    public static final Supplier<AttachmentType<RpgData>> DATA = ATTACHMENTS.register("rpg",
            () -> AttachmentType.serializable(RpgData::new).copyOnDeath().build());

    // client -> server action ids
    public static final int SELECT_REGION = 1;
    /**
     * Action ids travel as the payload's int; the meaning of the string argument depends on the id
     * and is decided by RpgService.handleAction.
     */
    public static final int SPEND_STAT = 2;
    public static final int UNLOCK_SKILL = 3;
    public static final int DOUBLE_JUMP = 4;

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both payloads are registered under network version "1".
        var r = event.registrar("1");
        // enqueueWork runs the client update on the main thread instead of the network thread.
        r.playToClient(Sync.TYPE, Sync.CODEC, (p, ctx) -> ctx.enqueueWork(() -> ClientRpg.onSync(p.data())));
        r.playToServer(Action.TYPE, Action.CODEC, (p, ctx) -> ctx.enqueueWork(() -> {
            // Actions with no server player in the context are dropped.
            if (ctx.player() instanceof ServerPlayer sp) {
                RpgService.handleAction(sp, p.action(), p.arg());
            }
        }));
    }

    // --- packets ----------------------------------------------------------

    public record Sync(CompoundTag data) implements CustomPacketPayload {
        public static final Type<Sync> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, "rpg_sync"));
        /**
         * The payload carries the whole compound tag produced by RpgData.save.
         */
        public static final StreamCodec<ByteBuf, Sync> CODEC = ByteBufCodecs.COMPOUND_TAG.map(Sync::new, Sync::data);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record Action(int action, String arg) implements CustomPacketPayload {
        public static final Type<Action> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, "rpg_action"));
        /**
         * Encodes the action id as a VarInt, then the argument as a UTF-8 string, and decodes them
         * in the same order.
         */
        public static final StreamCodec<ByteBuf, Action> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, Action::action,
                ByteBufCodecs.STRING_UTF8, Action::arg,
                Action::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public static void sync(ServerPlayer player) {
        // Sends a full snapshot rather than a delta, so each sync replaces all of the client's RPG
        // state.
        PacketDistributor.sendToPlayer(player, new Sync(player.getData(DATA).save()));
    }

    public static void send(int action, String arg) {
        // Meant for the client side, since it sends to the server connection.
        PacketDistributor.sendToServer(new Action(action, arg));
    }
}
