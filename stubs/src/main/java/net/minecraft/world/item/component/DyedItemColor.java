// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item.component;

public record DyedItemColor(int rgb, boolean showInTooltip) {}
