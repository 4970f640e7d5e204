// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    /**
     * mustSee is ignored, so targets stay chosen without line of sight, unlike Minecraft.
     */
    public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; }
    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }
    protected boolean canAttack(LivingEntity t) {
        return t != null && t != mob && t.isAlive() && !(t instanceof Player p && (p.isCreative() || p.isSpectator())) && mob.distanceToSqr(t) <= getFollowDistance() * getFollowDistance();
    }
    @Override public boolean canContinueToUse() { return canAttack(mob.getTarget()); }
    @Override public void stop() { mob.setTarget(null); }
}
