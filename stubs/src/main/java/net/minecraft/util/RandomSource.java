// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.util;
import java.util.Random;
public class RandomSource extends Random {
    private RandomSource(long seed) { super(seed); }
    public static RandomSource create() { return new RandomSource(System.nanoTime()); }
    public static RandomSource create(long seed) { return new RandomSource(seed); }
}
