// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;
    /**
     * The last flag is ignored here; Minecraft uses it to keep chasing a target it can no longer
     * see.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) { this.mob = mob; this.speedModifier = speedModifier; }
    @Override public boolean canUse() { LivingEntity t = mob.getTarget(); return t != null && t.isAlive() && !(t instanceof Player p && (p.isCreative() || p.isSpectator())); }
    @Override public void stop() { mob.getNavigation().stop(); }
    @Override public void tick() {
        LivingEntity t = mob.getTarget();
        mob.getLookControl().setLookAt(t, 30, 30);
        mob.getNavigation().moveTo(t, speedModifier);
        if (ticksUntilNextAttack > 0) ticksUntilNextAttack--;
        checkAndPerformAttack(t);
    }
    protected void checkAndPerformAttack(LivingEntity target) {
        if (ticksUntilNextAttack > 0 || !mob.isWithinMeleeAttackRange(target) || !mob.hasLineOfSight(target)) return;
        ticksUntilNextAttack = 20;
        // No arm swing is played before the hit, unlike Minecraft.
        mob.doHurtTarget(target);
    }
}
