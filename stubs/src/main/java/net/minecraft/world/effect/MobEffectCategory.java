// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.*;

public enum MobEffectCategory {
    BENEFICIAL(ChatFormatting.BLUE), HARMFUL(ChatFormatting.RED), NEUTRAL(ChatFormatting.BLUE);
    private final ChatFormatting format;
    MobEffectCategory(ChatFormatting format) { this.format = format; }
    public ChatFormatting getTooltipFormatting() { return format; }
}
