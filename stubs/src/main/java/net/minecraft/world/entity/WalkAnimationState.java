// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld, speed, position;
    /**
     * Caps the target at 1 here; the game's update uses it as given.
     */
    public void update(float target, float factor) { speedOld = speed; speed += (Math.min(target, 1) - speed) * factor; position += speed; }
    public float speed(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }
    public float position(float partialTick) { return position - speed * (1 - partialTick); }
}
