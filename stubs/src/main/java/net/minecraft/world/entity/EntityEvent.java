// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

public class EntityEvent {
    public static final byte POOF = 60;
}
