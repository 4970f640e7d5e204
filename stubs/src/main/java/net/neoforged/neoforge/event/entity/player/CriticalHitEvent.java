// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    /**
     * The hit is fixed here with no setter, while NeoForge lets handlers change it.
     */
    private final boolean isCriticalHit;
    private float damageMultiplier;
    public CriticalHitEvent(Player player, Entity target, float damageMultiplier, boolean isCriticalHit) { super(player); this.target = target; this.damageMultiplier = damageMultiplier; this.isCriticalHit = isCriticalHit; }
    public Entity getTarget() { return target; }
    public boolean isCriticalHit() { return isCriticalHit; }
    public float getDamageMultiplier() { return damageMultiplier; }
    public void setDamageMultiplier(float damageMultiplier) { this.damageMultiplier = damageMultiplier; }
}
