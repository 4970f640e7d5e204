/*
 * Lets the player browse regions one at a time and commit one by sending its id to the server. The
 * starting index comes from the cached region in ClientRpg.data, and init recomputes scale and
 * layout each time the screen is sized. render draws from those offsets, and mouseClicked maps the
 * mouse back into panorama texture coordinates with the same offsets. Arrow keys and the side
 * buttons change only the local index; Enter or the middle button sends SELECT_REGION and switches
 * to the character screen.
 */
package org.welreza.georgianrpg.client.rpg;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.rpg.Mission;
import org.welreza.georgianrpg.rpg.Regions;
import org.welreza.georgianrpg.rpg.RpgNetwork;
import org.lwjgl.glfw.GLFW;

/**
 * Region picker with the panoramic image and its own mission list. Shown on
 * first join and when opening the character key without a region. Arrow
 * buttons flip between regions without committing; the middle button selects
 * the region shown.
 */
public class RegionScreen extends Screen {
    private static final int TW = 176;  // panorama texture dimensions
    private static final int TH = 138;
    /**
     * Side panel width in GUI pixels, drawn beside the panorama.
     */
    private static final int PANEL = 170;

    private final Screen parent;
    /**
     * Position in Regions.ALL; flip's modulo keeps it in range.
     */
    private int index;
    /**
     * 1 or 2, set in init; 2 draws the panorama at double size.
     */
    private int scale;
    /**
     * x0 and y0 are the panorama's top-left corner; px is the panel's left edge.
     */
    private int x0;
    private int y0;
    private int px;

    public RegionScreen(Screen parent) {
        super(Component.literal("Choose your region"));
        this.parent = parent;
        int cur = Regions.indexOf(ClientRpg.data.region);
        // A negative result from indexOf is clamped to 0, so the first region is shown.
        this.index = Math.max(0, cur);
    }

    /**
     * Empty because render reads ClientRpg.data every frame; nothing cached needs updating when
     * onSync calls it.
     */
    public void refresh() {}

    @Override
    protected void init() {
        // Double the panorama when the screen has room for it.
        scale = (width >= TW * 2 + 10 + PANEL + 20 && height >= TH * 2 + 20) ? 2 : 1;
        // Centres panorama, a 10-pixel gap and the panel. Example: width 600 at scale 2 gives
        // totalW = 352 + 10 + 170 = 532, x0 = 34 and px = 396.
        int totalW = TW * scale + 10 + PANEL;
        x0 = (width - totalW) / 2;
        y0 = (height - TH * scale) / 2;
        px = x0 + TW * scale + 10;
    }

    private Regions.Region region() {
        return Regions.ALL.get(index);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        super.render(g, mx, my, pt);
        Regions.Region r = region();

        // panorama (blit upscaled via pose scale)
        ResourceLocation tex = ResourceLocation.fromNamespaceAndPath(
                GeorgianRPG.MODID, "textures/gui/regions/" + r.id() + ".png");
        // Push and pop confine the scale to this blit, so the 176 by 138 texture drawn at 0,0
        // appears scale times larger at x0, y0.
        g.pose().pushPose();
        g.pose().translate(x0, y0, 0);
        g.pose().scale(scale, scale, 1f);
        g.blit(tex, 0, 0, 0, 0, TW, TH, TW, TH);
        g.pose().popPose();

        // side panel
        int h = TH * scale;
        g.fill(px, y0, px + PANEL, y0 + h, 0xD0101010);
        g.renderOutline(px, y0, PANEL, h, 0xFF8B5A2B);

        int sy = y0 + 6;
        boolean current = r.id().equals(ClientRpg.data.region);
        g.drawString(font, r.name() + (current ? "  (yours)" : ""), px + 6, sy,
                current ? 0x55FF55 : 0xFFD37F);
        sy += 13;
        // Wraps the bonus text to the panel width minus a 6-pixel margin on each side.
        for (FormattedCharSequence ln : font.split(Component.literal(r.bonusText()), PANEL - 12)) {
            g.drawString(font, ln, px + 6, sy, 0xB0E0FF);
            sy += 10;
        }
        sy += 4;
        g.drawString(font, "Missions", px + 6, sy, 0xFFFFFF);
        sy += 12;
        // Used as the count of finished missions. Example: done = 2 shows ticks on missions 1 and
        // 2, highlights mission 3 and greys the rest.
        int done = ClientRpg.data.stage(r.id());
        List<Mission> ms = r.missions();
        for (int i = 0; i < ms.size(); i++) {
            int col = i < done ? 0x55FF55 : i == done ? 0xFFFF55 : 0x999999;
            String mark = i < done ? "\u2714 " : (i + 1) + ". ";
            for (FormattedCharSequence ln : font.split(
                    Component.literal(mark).append(ClientRpg.describe(ms.get(i))), PANEL - 12)) {
                g.drawString(font, ln, px + 6, sy, col);
                sy += 10;
            }
            g.drawString(font, "  +" + ms.get(i).xp() + " xp + rewards", px + 6, sy, 0x777777);
            sy += 12;
        }

        // bottom hint under the panorama
        String hint = (index + 1) + "/" + Regions.ALL.size() + "   \u2190 \u2192 browse, Enter selects";
        g.drawString(font, hint, x0, y0 + h + 4, 0xAAAAAA);
    }

    @Override
    public void renderBackground(GuiGraphics g, int mx, int my, float pt) {
        renderTransparentBackground(g);
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // button zones sit along the bottom of the panorama
        double tx = (mx - x0) / scale;
        double ty = (my - y0) / scale;
        // All three buttons sit in the band from 104 to 124 texture pixels down.
        if (ty >= TH - 34 && ty <= TH - 14) {
            if (tx >= 6 && tx <= 24) { flip(-1); return true; }
            if (tx >= TW - 25 && tx <= TW - 7) { flip(1); return true; }
            // The middle zone runs from 58 to 118 and does not overlap either arrow.
            if (tx >= 58 && tx <= TW - 58) { select(); return true; }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (key == GLFW.GLFW_KEY_LEFT) { flip(-1); return true; }
        if (key == GLFW.GLFW_KEY_RIGHT) { flip(1); return true; }
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            select();
            return true;
        }
        return super.keyPressed(key, scan, mods);
    }

    private void flip(int d) {
        // Adding the size before the modulo keeps a step back from going negative: index 0 with 5
        // regions gives (0 - 1 + 5) % 5 = 4.
        index = (index + d + Regions.ALL.size()) % Regions.ALL.size();
        Minecraft.getInstance().getSoundManager().play(
                SimpleSoundInstance.forUI(SoundEvents.BOOK_PAGE_TURN, 1.0F));
    }

    private void select() {
        // Only the id is sent; ClientRpg.data is left unchanged here.
        RpgNetwork.send(RpgNetwork.SELECT_REGION, region().id());
        Minecraft.getInstance().getSoundManager().play(
                SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        // back to the character screen
        Minecraft.getInstance().setScreen(new CharacterScreen());
    }

    @Override
    public void onClose() {
        // on first join there is no parent, so this just closes the screen
        Minecraft.getInstance().setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the picker is open.
        return false;
    }
}
