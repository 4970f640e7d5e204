// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    public final ResourceLocation name;
    public TextureAtlasSprite(ResourceLocation name) { this.name = name; }
}
