/*
 * Game-bus handlers added by method reference in the GeorgianRPG constructor, all static and
 * stateless apart from the particle constant. They draw the Dali bow arrow trail, drive Amiran
 * chain grappling every server tick, grant Speed on Khanjali crits and clear per-player item state
 * keyed by UUID on logout.
 */
package org.welreza.georgianrpg;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.joml.Vector3f;
import org.welreza.georgianrpg.item.ChainOfAmiranItem;
import org.welreza.georgianrpg.item.DaliBowItem;
import org.welreza.georgianrpg.item.ImeruliSwordItem;

/**
 * NeoForge game-bus listeners, registered from the {@link GeorgianRPG} constructor.
 */
public final class ModEvents {
    /**
     * Dust colour as RGB fractions with particle scale 1.0.
     */
    private static final DustParticleOptions GREEN =
            new DustParticleOptions(new Vector3f(0.20F, 0.95F, 0.25F), 1.0F);

    private ModEvents() {}

    public static void onEntityTick(EntityTickEvent.Post event) {
        // Dali bow shots: a green particle trail along the arrow's actual step,
        // discarded once older than 200 ticks while still moving.
        if (event.getEntity() instanceof AbstractArrow arrow
                && arrow.level() instanceof ServerLevel level) {
            // Only arrows flagged in persistent data under DaliBowItem.TAG get a trail.
            if (!arrow.getPersistentData().getBoolean(DaliBowItem.TAG)) {
                return;
            }
            double dx = arrow.getX() - arrow.xo;
            double dy = arrow.getY() - arrow.yo;
            double dz = arrow.getZ() - arrow.zo;
            // Compares squared distance, so the threshold 0.01 means under 0.1 blocks moved this
            // tick. Stuck arrows exit here before the age check and are never discarded by it.
            if (dx * dx + dy * dy + dz * dz < 0.01) {
                return; // stuck in a block / not moving
            }
            // 200 ticks is 10 seconds of flight.
            if (arrow.tickCount > 200) {
                arrow.discard();
                return;
            }
            // Four points at t = 0, 0.25, 0.5 and 0.75 between the old and new position. A 2-block
            // step gives one particle every 0.5 blocks; t = 1 is covered by the next tick's t = 0.
            for (int i = 0; i < 4; i++) {
                double t = i / 4.0;
                level.sendParticles(GREEN, arrow.xo + dx * t, arrow.yo + dy * t,
                        arrow.zo + dz * t, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Grapple logic runs only for server-side players.
        if (event.getEntity() instanceof ServerPlayer player) {
            ChainOfAmiranItem.tickGrapple(player);
        }
    }

    /** Khanjali crit effects: 3s of Speed II. */
    public static void onCrit(CriticalHitEvent event) {
        var player = event.getEntity();
        // CriticalHitEvent fires on each player attack, so the crit, side and held-item checks
        // filter it. The effect is applied only on the server.
        if (event.isCriticalHit() && !player.level().isClientSide()
                && player.getMainHandItem().is(ModItems.KHANJALI.get())) {
            // Arguments are 60 ticks and amplifier 1, then not ambient, particles shown and icon
            // shown.
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, 1, false, true, true));
        }
    }

    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Both items keep per-player state keyed by UUID; it is dropped here so nothing carries
        // over to a later session.
        ChainOfAmiranItem.clear(event.getEntity().getUUID());
        ImeruliSwordItem.clear(event.getEntity().getUUID());
    }
}
