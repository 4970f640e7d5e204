// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /**
     * Draw calls are only recorded as text in this list, and nothing is rendered, unlike
     * Minecraft.
     */
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    public PoseStack pose() { return pose; }
    public int drawString(Font f, String s, int x, int y, int color) { return drawString(f, s, x, y, color, true); }
    public int drawString(Font f, String s, int x, int y, int color, boolean shadow) { drawn.add("string " + s); return x + f.width(s); }
    public int drawString(Font f, Component c, int x, int y, int color) { return drawString(f, c.getString(), x, y, color, true); }
    public int drawString(Font f, Component c, int x, int y, int color, boolean shadow) { return drawString(f, c.getString(), x, y, color, shadow); }
    public int drawString(Font f, FormattedCharSequence s, int x, int y, int color) {
        StringBuilder b = new StringBuilder();
        s.accept((i, style, cp) -> { b.appendCodePoint(cp); return true; });
        return drawString(f, b.toString(), x, y, color, true);
    }
    public void drawCenteredString(Font f, String s, int x, int y, int color) { drawString(f, s, x - f.width(s) / 2, y, color); }
    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add("fill"); }
    /**
     * This is logged as a single fill, whereas Minecraft draws the outline as four fills.
     */
    public void renderOutline(int x, int y, int w, int h, int color) { drawn.add("fill"); }
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) { drawn.add("blit " + texture); }
    public void blit(int x, int y, int z, int w, int h, TextureAtlasSprite sprite) { drawn.add("blit " + sprite.name); }
    public void renderItem(ItemStack stack, int x, int y) { drawn.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem())); }
    /**
     * Only the stack count is drawn, and durability bars and cooldowns are left out.
     */
    public void renderItemDecorations(Font f, ItemStack stack, int x, int y) { if (stack.getCount() != 1) drawString(f, "" + stack.getCount(), x, y, -1); }
    public void renderTooltip(Font f, ItemStack stack, int x, int y) { drawn.add("tooltip " + stack.getHoverName().getString()); }
    public void renderComponentTooltip(Font f, List<Component> lines, int x, int y) { lines.forEach(c -> drawn.add("tooltip " + c.getString())); }
}
