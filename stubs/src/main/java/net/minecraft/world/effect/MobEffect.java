// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class MobEffect {
    private final MobEffectCategory category;
    protected MobEffect(MobEffectCategory category) { this.category = category; }
    public MobEffectCategory getCategory() { return category; }
    /**
     * Keeps any slash in the registry path, unlike the game, which turns slashes into dots.
     */
    public String getDescriptionId() { ResourceLocation k = BuiltInRegistries.MOB_EFFECT.getKey(this); return "effect." + k.getNamespace() + "." + k.getPath(); }
}
