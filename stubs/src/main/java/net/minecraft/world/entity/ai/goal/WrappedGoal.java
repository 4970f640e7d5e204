// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;
    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    @Override public boolean canUse() { return goal.canUse(); }
    @Override public boolean canContinueToUse() { return goal.canContinueToUse(); }
    /**
     * Unlike Minecraft, start and stop pass through to the goal even when it is already in that
     * state.
     */
    @Override public void start() { running = true; goal.start(); }
    @Override public void stop() { running = false; goal.stop(); }
    @Override public void tick() { goal.tick(); }
    public boolean isRunning() { return running; }
    public int getPriority() { return priority; }
}
