// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button implements Renderable {
    public boolean active = true;
    private final Component message;
    private final OnPress onPress;
    private final int x, y, w, h;
    private Button(Component message, OnPress onPress, int x, int y, int w, int h) { this.message = message; this.onPress = onPress; this.x = x; this.y = y; this.w = w; this.h = h; }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public Component getMessage() { return message; }
    public void onPress() { onPress.onPress(this); }
    /**
     * No click sound is played and there is no visibility check, unlike Minecraft's button.
     */
    public boolean mouseClicked(double mx, double my, int button) {
        if (!active || button != 0 || mx < x || my < y || mx >= x + w || my >= y + h) return false;
        onPress();
        return true;
    }
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The button is drawn as a flat fill with a centered label instead of the textured widget
        // sprite.
        g.fill(x, y, x + w, y + h, active ? 0xFF606060 : 0xFF303030);
        g.drawCenteredString(Minecraft.getInstance().font, message.getString(), x + w / 2, y + (h - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0);
    }
    public interface OnPress { void onPress(Button b); }
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, w = 150, h = 20;
        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder bounds(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        public Button build() { return new Button(message, onPress, x, y, w, h); }
    }
}
