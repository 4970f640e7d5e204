// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.network.chat.*;

public final class MobEffectUtil {
    public static Component formatDuration(MobEffectInstance e, float multiplier, float tickrate) {
        if (e.isInfiniteDuration()) return Component.translatable("effect.duration.infinite");
        // Never shows hours: 72000 ticks at 20 give 60:00, not Minecraft's 01:00:00.
        int s = (int) Math.floor(e.getDuration() * multiplier / tickrate);
        return Component.literal(String.format("%02d:%02d", s / 60, s % 60));
    }
}
