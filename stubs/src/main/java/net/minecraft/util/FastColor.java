// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.util;
public class FastColor {
    public static class ARGB32 {
        public static int opaque(int color) { return color | 0xFF000000; }
    }
}
