// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen implements Renderable {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    public final List<Renderable> renderables = new ArrayList<>();
    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }
    public final void init(Minecraft mc, int width, int height) { minecraft = mc; font = mc.font; this.width = width; this.height = height; rebuildWidgets(); }
    protected void init() {}
    protected void rebuildWidgets() { renderables.clear(); init(); }
    protected <T extends Renderable> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (Renderable r : List.copyOf(renderables)) r.render(g, mouseX, mouseY, partialTick);
    }
    /**
     * This is only a translucent fill, while the real screen also blurs and draws a panorama or
     * menu background.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { renderTransparentBackground(g); }
    public void renderTransparentBackground(GuiGraphics g) { g.fill(0, 0, width, height, 0xC0101010); }
    public boolean mouseClicked(double mx, double my, int button) {
        for (Renderable r : List.copyOf(renderables)) if (r instanceof Button b && b.mouseClicked(mx, my, button)) return true;
        return false;
    }
    public boolean keyPressed(int key, int scan, int mods) {
        // Escape always closes here, while the real screen also checks shouldCloseOnEsc and
        // handles focus keys.
        if (key != GLFW.GLFW_KEY_ESCAPE) return false;
        onClose();
        return true;
    }
    public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) { return false; }
    public void onClose() { minecraft.setScreen(null); }
    public void removed() {}
    public boolean isPauseScreen() { return true; }
}
