// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); availableGoals.sort(Comparator.comparingInt(WrappedGoal::getPriority)); }
    /**
     * All usable goals run together; Minecraft lets a higher-priority goal block others that share
     * a control flag.
     */
    public void tick() {
        for (WrappedGoal w : availableGoals) if (w.isRunning() && !w.canContinueToUse()) w.stop();
        for (WrappedGoal w : availableGoals) if (!w.isRunning() && w.canUse()) w.start();
        for (WrappedGoal w : availableGoals) if (w.isRunning()) w.tick();
    }
}
