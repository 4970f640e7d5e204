// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp = -1;
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) { super(mob, true); this.toIgnoreDamage = toIgnoreDamage; }
    @Override public boolean canUse() {
        LivingEntity a = mob.getLastHurtByMob();
        // Ignores the universal-anger game rule, under which Minecraft's goal skips player
        // attackers.
        return mob.getLastHurtByMobTimestamp() != timestamp && canAttack(a) && Arrays.stream(toIgnoreDamage).noneMatch(c -> c.isInstance(a));
    }
    @Override public void start() { mob.setTarget(mob.getLastHurtByMob()); timestamp = mob.getLastHurtByMobTimestamp(); }
}
