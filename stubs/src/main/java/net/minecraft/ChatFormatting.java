// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft;
public enum ChatFormatting {
    BLUE, GOLD, GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW
}
