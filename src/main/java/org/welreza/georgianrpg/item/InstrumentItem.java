/*
 * Instrument that plays its sound on use and floats note particles from the player while the sound
 * lasts. On both sides, use starts the held-use animation and a cooldown equal to the sound's
 * length. On the server it also plays the sound, fires a game event and stores the end time in a
 * static map keyed by player UUID. On the server, inventoryTick reads that map, spawns a note
 * every 10 ticks and removes the entry when time is up.
 */
package org.welreza.georgianrpg.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.welreza.georgianrpg.ModSounds;

/**
 * Traditional Georgian instrument: plays its sound on use,
 * and while it plays, musical notes float up from the player.
 */
public class InstrumentItem extends Item {
    private static final int NOTE_INTERVAL = 10; // ticks between note particles

    /** Player UUID -> game time (ticks) at which their song ends. */
    private static final Map<UUID, Long> PLAYING_UNTIL = new HashMap<>();

    private final Supplier<SoundEvent> sound;

    public InstrumentItem(Item.Properties properties, Supplier<SoundEvent> sound,
                          int cooldown, boolean notes) {
        super(properties);
        this.sound = sound; // cooldown/duration are fixed per instrument below
    }

    /**
     * Compares the supplier by reference, so only the exact SALAMURI supplier object counts as the
     * horn.
     */
    private boolean isHorn() { return sound == ModSounds.SALAMURI; }

    /**
     * Length in ticks for both the use animation and the cooldown: 94 for the salamuri, 210 for
     * the doli, 68 for any other sound.
     */
    private int duration() {
        if (sound == ModSounds.SALAMURI) return 94;
        if (sound == ModSounds.DOLI) return 210;
        return 68;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return isHorn() ? UseAnim.TOOT_HORN : UseAnim.NONE;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return duration();
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.startUsingItem(hand);
        if (level instanceof ServerLevel server) {
            // A null player excludes no one, so the user hears the sound too.
            server.playSound(null, player, sound.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            server.gameEvent(GameEvent.INSTRUMENT_PLAY, player.position(), GameEvent.Context.of(player));
            // A new use overwrites any earlier end time for the same player.
            PLAYING_UNTIL.put(player.getUUID(), server.getGameTime() + duration());
        }
        player.getCooldowns().addCooldown(this, duration());
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(level instanceof ServerLevel server) || !(entity instanceof Player player)) return;
        Long until = PLAYING_UNTIL.get(player.getUUID());
        if (until == null) return;

        long now = server.getGameTime();
        if (now >= until) { PLAYING_UNTIL.remove(player.getUUID()); return; }
        // When an instrument is in the main hand, only the selected stack emits notes, so other
        // instrument stacks in the inventory add no copies.
        if (!selected && player.getMainHandItem().getItem() instanceof InstrumentItem) return;
        // Notes fall on ticks counted back from the end: a 94-tick salamuri shows them at 90, 80 …
        // 10 ticks left, nine notes in all.
        if ((until - now) % NOTE_INTERVAL != 0) return;

        Vec3 p;
        if (isHorn()) {
            // at the mouth
            p = player.getEyePosition().add(player.getLookAngle().scale(0.7)).add(0, -0.1, 0);
        } else {
            // above the head
            p = player.position().add(0, player.getBbHeight() + 0.3, 0);
        }
        double color = server.random.nextDouble(); // different note color each particle
        // With count 0 the three values after it act as motion instead of spread, and the note
        // particle takes the first as its color.
        server.sendParticles(ParticleTypes.NOTE, p.x + (server.random.nextDouble() - 0.5) * 0.4, p.y,
                p.z + (server.random.nextDouble() - 0.5) * 0.4, 0, color, 0, 0, 1.0);
    }
}
