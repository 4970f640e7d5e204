// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

public enum MobSpawnType { NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, BREEDING, REINFORCEMENT, SPAWN_EGG, COMMAND }
