package org.welreza.georgianrpg.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;

/**
 * Imeruli sword — quick hits build a combo; every third hit of a combo strikes harder.
 */
public class ImeruliSwordItem extends GeorgianSwordItem {
    /** Ticks after a hit within which the next hit continues the combo. */
    private static final int WINDOW = 30;
    private static final int FINISHER = 3;
    private static final float FINISHER_BONUS = 4.0F;

    /** Hits so far in the combo and the game time of the last one. */
    private record Combo(int hits, long lastHit) {}

    /** Player UUID -> current combo. */
    private static final Map<UUID, Combo> COMBOS = new HashMap<>();

    public ImeruliSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    /**
     * Called once per attack with this sword held; the attacker is the source's entity.
     */
    @Override
    public float getAttackDamageBonus(Entity target, float baseDamage, DamageSource source) {
        // The client runs the attack too, with the same UUID in single player, so only the
        // server counts hits.
        if (!(source.getEntity() instanceof Player player) || player.level().isClientSide()) {
            return 0.0F;
        }
        long now = player.level().getGameTime();
        Combo last = COMBOS.get(player.getUUID());
        int hits = last != null && now - last.lastHit() <= WINDOW ? last.hits() + 1 : 1;
        if (hits >= FINISHER) {
            // The finisher starts the combo over: the next hit is hit 1 again.
            COMBOS.remove(player.getUUID());
            return FINISHER_BONUS;
        }
        COMBOS.put(player.getUUID(), new Combo(hits, now));
        return 0.0F;
    }

    /** Drops the player's combo (on logout). */
    public static void clear(UUID id) {
        COMBOS.remove(id);
    }
}
