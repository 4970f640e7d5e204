// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public Options options = new Options();
    public final Font font = new Font();
    private final ResourceManager resourceManager = new ResourceManager() {};
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final SoundManager soundManager = new SoundManager();
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
    private final User user = new User("Player");
    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Null just clears the screen here, while the real client may open a title or death screen
     * instead.
     */
    public void setScreen(Screen s) {
        if (screen != null) screen.removed();
        screen = s;
        // Screen size is fixed at 400 by 300 and is not taken from the window.
        if (s != null) s.init(this, 400, 300);
    }
    public ResourceManager getResourceManager() { return resourceManager; }
    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public SoundManager getSoundManager() { return soundManager; }
    public MobEffectTextureManager getMobEffectTextures() { return mobEffectTextures; }
    public User getUser() { return user; }
}
