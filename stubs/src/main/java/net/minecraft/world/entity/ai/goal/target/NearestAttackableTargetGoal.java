// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected LivingEntity target;
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { super(mob, mustSee); this.targetType = targetType; }
    @Override public boolean canUse() {
        // Searches on every call and skips any sight test; Minecraft searches only about one tick
        // in ten.
        target = mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(getFollowDistance()), this::canAttack).stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return target != null;
    }
    @Override public void start() { mob.setTarget(target); }
}
