// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public abstract class AbstractSkeleton extends Monster {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() { return createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25); }
    /**
     * Unlike Minecraft, there is no bow attack goal, so skeletons here never shoot.
     */
    @Override protected void registerGoals() { targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true)); }
}
