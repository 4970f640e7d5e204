// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonPhaseFactor) { this.base = base; }
    public Difficulty getDifficulty() { return base; }
}
