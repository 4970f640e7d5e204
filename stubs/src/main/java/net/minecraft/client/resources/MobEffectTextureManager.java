// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
    public TextureAtlasSprite get(Holder<MobEffect> effect) {
        // Fresh sprite per call, no atlas lookup.
        return new TextureAtlasSprite(BuiltInRegistries.MOB_EFFECT.getKey(effect.value()));
    }
}
