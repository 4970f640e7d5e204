/*
 * Keeps the client's latest copy of RPG data and drives client-only screens and movement from it.
 * onSync loads a fresh RpgData and swaps it in, queues a one-time region prompt when the region is
 * empty, and refreshes whichever RPG screen is open. The tick handler opens that queued prompt
 * once no other screen is showing, turns presses of the character key into the region or character
 * screen, and runs the double jump. The askedRegion flag is cleared whenever there is no local
 * player, so the next join can prompt again. describe builds the mission lines that the screens
 * display.
 */
package org.welreza.georgianrpg.client.rpg;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.rpg.Mission;
import org.welreza.georgianrpg.rpg.RpgData;
import org.welreza.georgianrpg.rpg.RpgNetwork;
import org.welreza.georgianrpg.rpg.Skill;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side RPG state and input watcher. Caches the latest synced data for
 * the UI, opens the RPG screens and handles the local double jump.
 */
@EventBusSubscriber(modid = GeorgianRPG.MODID, value = Dist.CLIENT)
public final class ClientRpg {
    private ClientRpg() {}

    /**
     * Replaced whole by onSync and never mutated here, so screens see a default RpgData until the
     * first sync arrives.
     */
    public static RpgData data = new RpgData();

    public static final KeyMapping KEY = new KeyMapping(
            "key.georgianrpg.character", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K, "key.categories.georgianrpg");

    /**
     * askedRegion: the region prompt has already been queued this session. wantRegionPrompt: a
     * queued prompt still waiting for a free screen.
     */
    private static boolean askedRegion;
    private static boolean wantRegionPrompt;
    /**
     * jumpWasDown holds last tick's jump key state so only the press edge counts; airJumpUsed
     * allows one air jump per airborne stretch.
     */
    private static boolean jumpWasDown;
    private static boolean airJumpUsed;

    /** Called when the server syncs RPG data to this client. */
    public static void onSync(CompoundTag tag) {
        // Loading into a new object before assigning means readers never see a half-loaded data.
        RpgData next = new RpgData();
        next.load(tag);
        data = next;
        // first-join region prompt
        if (data.region.isEmpty() && !askedRegion) {
            askedRegion = true;
            wantRegionPrompt = true;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen instanceof CharacterScreen cs) cs.refresh();
        if (mc.screen instanceof RegionScreen rs) rs.refresh();
    }

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post e) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        // No player means no world is loaded, so clearing the flag lets the next join ask for a
        // region again.
        if (p == null) {
            askedRegion = false;
            return;
        }

        // The prompt is deferred to the tick so it waits until no other screen is open and a level
        // exists.
        if (wantRegionPrompt && mc.screen == null && mc.level != null) {
            wantRegionPrompt = false;
            mc.setScreen(new RegionScreen(null));
        }

        // consumeClick drains every queued press; the null-screen check keeps a press from
        // replacing a screen already open.
        while (KEY.consumeClick()) {
            if (mc.screen == null) {
                mc.setScreen(data.region.isEmpty() ? new RegionScreen(null) : new CharacterScreen());
            }
        }

        // double jump: detect a fresh jump press while airborne
        boolean down = mc.options.keyJump.isDown();
        // Landing, swimming, climbing or flying re-arms the air jump.
        if (p.onGround() || p.isInWater() || p.onClimbable() || p.getAbilities().flying) {
            airJumpUsed = false;
        }
        if (down && !jumpWasDown
                && !p.onGround() && !airJumpUsed
                && data.has(Skill.DOUBLE_JUMP)
                && !p.getAbilities().flying && !p.isInWater() && !p.isPassenger()
                && !p.onClimbable() && !p.isFallFlying()) {
            airJumpUsed = true;
            // jump impulse applied locally, then reported to the server
            Vec3 v = p.getDeltaMovement();
            // Vertical speed is set rather than added, so the boost is the same whether the player
            // is rising or falling; horizontal speed is kept.
            p.setDeltaMovement(v.x, 0.55, v.z);
            p.fallDistance = 0.0F;
            RpgNetwork.send(RpgNetwork.DOUBLE_JUMP, "");
        }
        // Stored after the check so the next tick compares against this tick's key state.
        jumpWasDown = down;
    }

    /** Human-readable mission line for UI lists. */
    public static Component describe(Mission m) {
        String verb = switch (m.type()) {
            case KILL -> "Kill";
            case EAT -> "Eat";
            case CRAFT -> "Craft";
            case BREAK -> "Mine";
        };
        Component name;
        // A label overrides the registry name. Example: a KILL mission with target
        // "minecraft:zombie" and count 5 reads "Kill 5 " followed by the zombie's name.
        if (m.label() != null) {
            name = Component.literal(m.label());
        } else if (m.type() == Mission.Type.KILL) {
            name = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(m.target())).getDescription();
        } else if (m.type() == Mission.Type.BREAK) {
            name = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(m.target())).getName();
        } else {
            // EAT and CRAFT targets are both looked up as items.
            name = BuiltInRegistries.ITEM.get(ResourceLocation.parse(m.target())).getDescription();
        }
        return Component.literal(verb + " " + m.count() + " ").append(name);
    }

    @EventBusSubscriber(modid = GeorgianRPG.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class Keys {
        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent e) {
            e.register(KEY);
        }
    }
}
