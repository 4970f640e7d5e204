// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor PLANT = new MapColor(), TERRACOTTA_ORANGE = new MapColor();
}
