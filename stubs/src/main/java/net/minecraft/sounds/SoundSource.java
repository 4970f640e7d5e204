// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.sounds;
public enum SoundSource {
    HOSTILE, NEUTRAL, PLAYERS
}
