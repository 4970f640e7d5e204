// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.network.syncher;
public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {};
}
