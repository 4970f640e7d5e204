// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType(), DECORATED_POT = new SoundType();
}
