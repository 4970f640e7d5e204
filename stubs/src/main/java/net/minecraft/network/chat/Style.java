// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.network.chat;
public class Style {
    public static final Style EMPTY = new Style();
}
