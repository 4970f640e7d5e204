// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = reg("speed", MobEffectCategory.BENEFICIAL),
        MOVEMENT_SLOWDOWN = reg("slowness", MobEffectCategory.HARMFUL), DIG_SPEED = reg("haste", MobEffectCategory.BENEFICIAL),
        DAMAGE_BOOST = reg("strength", MobEffectCategory.BENEFICIAL), CONFUSION = reg("nausea", MobEffectCategory.HARMFUL),
        REGENERATION = reg("regeneration", MobEffectCategory.BENEFICIAL), DAMAGE_RESISTANCE = reg("resistance", MobEffectCategory.BENEFICIAL),
        FIRE_RESISTANCE = reg("fire_resistance", MobEffectCategory.BENEFICIAL), WATER_BREATHING = reg("water_breathing", MobEffectCategory.BENEFICIAL),
        ABSORPTION = reg("absorption", MobEffectCategory.BENEFICIAL), SATURATION = reg("saturation", MobEffectCategory.BENEFICIAL),
        LUCK = reg("luck", MobEffectCategory.BENEFICIAL);
    /**
     * Registers a plain effect that has only a category, unlike the game, whose effects also carry
     * a colour and sometimes attribute modifiers.
     */
    private static Holder<MobEffect> reg(String id, MobEffectCategory category) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.withDefaultNamespace(id), new MobEffect(category));
    }
}
