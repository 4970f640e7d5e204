// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public abstract class AgeableMob extends PathfinderMob {
    private int age;
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner);
    public int getAge() { return age; }
    /**
     * Only stores the value, unlike the game, which also updates the synced baby flag and calls
     * ageBoundaryReached when the age crosses zero.
     */
    public void setAge(int age) { this.age = age; }
    @Override public boolean isBaby() { return age < 0; }
    @Override public void setBaby(boolean baby) { setAge(baby ? -24000 : 0); }
    @Override protected void serverAiStep() { super.serverAiStep(); if (age != 0) age -= Integer.signum(age); }
}
