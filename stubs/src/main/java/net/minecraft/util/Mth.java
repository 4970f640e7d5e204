// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.util;
public class Mth {
    public static final float PI = (float) Math.PI, DEG_TO_RAD = PI / 180f, RAD_TO_DEG = 180f / PI;
    /**
     * Exact Math.sin and Math.cos here, while Minecraft uses a lookup table, so results differ
     * slightly.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float cos(float v) { return (float) Math.cos(v); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static int floor(double v) { return (int) Math.floor(v); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static float rotLerp(float t, float a, float b) { return a + t * wrapDegrees(b - a); }
    public static float wrapDegrees(float v) { float f = v % 360f; return f >= 180f ? f - 360f : f < -180f ? f + 360f : f; }
}
