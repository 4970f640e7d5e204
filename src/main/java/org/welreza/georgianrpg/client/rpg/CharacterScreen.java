/*
 * Draws a character panel from the client-side `RpgData` read from `ClientRpg.data`. The header
 * shows level, XP bar, region and points, and below it one of three tabs chosen by the static
 * `tab` field, which survives reopening. Spending stat points and unlocking skills only send
 * requests through `RpgNetwork`; all text is re-read from the data every frame. Widget state is
 * fixed when `init` runs, so `refresh` rebuilds the widgets and the "+" buttons then match newer
 * data. The tab buttons rebuild the screen, and the Region button opens `RegionScreen` with this
 * panel as its parent.
 */
package org.welreza.georgianrpg.client.rpg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.welreza.georgianrpg.rpg.Mission;
import org.welreza.georgianrpg.rpg.Regions;
import org.welreza.georgianrpg.rpg.RpgData;
import org.welreza.georgianrpg.rpg.RpgNetwork;
import org.welreza.georgianrpg.rpg.Skill;
import org.welreza.georgianrpg.rpg.Stat;

/** Character panel: a tab bar of stats, skills and missions, plus a region button. */
public class CharacterScreen extends Screen {

    private static final int W = 300, H = 210;
    private static int tab; // 0 stats, 1 skills, 2 missions, remembered across opens

    private int left, top;

    public CharacterScreen() { super(Component.literal("Character")); }

    /** Rebuilds the widgets so button states match the current data. */
    public void refresh() { rebuildWidgets(); }

    /**
     * Read on every call, so a replaced ClientRpg.data object is picked up on the next frame.
     */
    private RpgData d() { return ClientRpg.data; }

    @Override
    protected void init() {
        left = (this.width - W) / 2;
        top = (this.height - H) / 2;

        String[] names = {"Stats", "Skills", "Missions"};
        // Each tab button sets the static tab and reruns init through rebuildWidgets. That swaps
        // in the matching widgets, such as the "+" buttons that only exist on the stats tab.
        for (int i = 0; i < 3; i++) {
            int t = i;
            Button b = Button.builder(Component.literal(names[i]), btn -> { tab = t; rebuildWidgets(); })
                    .bounds(left + 6 + i * 66, top + 44, 62, 16).build();
            // The button for the open tab is disabled, which marks it as selected.
            b.active = tab != i;
            addRenderableWidget(b);
        }

        // RegionScreen receives this panel, presumably to return to it.
        addRenderableWidget(Button.builder(Component.literal("Region"), btn -> minecraft.setScreen(new RegionScreen(this)))
                .bounds(left + W - 70, top + 44, 64, 16).build());

        if (tab == 0) {
            for (Stat s : Stat.values()) {
                // The request goes out as SPEND_STAT with the stat's enum name. Local data is not
                // changed here.
                Button plus = Button.builder(Component.literal("+"), btn -> RpgNetwork.send(RpgNetwork.SPEND_STAT, s.name()))
                        .bounds(left + W - 28, top + 68 + s.ordinal() * 22, 18, 18).build();
                // The per-stat cap, matching the "/50" shown in renderStats.
                plus.active = d().statPoints > 0 && d().stats[s.ordinal()] < Stat.MAX;
                // Each "+" button sits on its stat's row: the y offset 68 + ordinal*22 is the same
                // one renderStats uses.
                addRenderableWidget(plus);
            }
        }
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Translucent backdrop instead of the menu blur, then the panel and its outline.
        this.renderTransparentBackground(g);
        // The alpha of 0xE0 lets the world show faintly through the panel.
        g.fill(left, top, left + W, top + H, 0xE0181410);
        g.renderOutline(left, top, W, H, 0xFF8B5A2B);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        RpgData d = d();

        g.drawString(font, "Level " + d.level, left + 8, top + 7, 0xFFD37F);
        int need = RpgData.xpToNext(d.level);
        int bx = left + 70, bw = W - 78;
        g.fill(bx, top + 8, bx + bw, top + 15, 0xFF2A2A2A);
        // The bar width is scaled by xp/need and capped at full: with bw 222, 50 of 200 xp fills
        // 55 px. At MAX_LEVEL the bar is full and need is not used.
        int fill = d.level >= RpgData.MAX_LEVEL ? bw : (int)(bw * Math.min(1.0, d.xp / (double) need));
        g.fill(bx, top + 8, bx + fill, top + 15, 0xFF7FD34E);
        String xpText = d.level >= RpgData.MAX_LEVEL ? "MAX" : d.xp + " / " + need + " xp";
        g.drawCenteredString(font, xpText, bx + bw / 2, top + 18, 0xCCCCCC);

        Regions.Region r = Regions.get(d.region);
        // An unknown or unset region id gives null from Regions.get and shows "none".
        g.drawString(font, "Region: " + (r == null ? "none" : r.name()), left + 8, top + 30, 0xB0E0FF);
        String pts = "Stat points: " + d.statPoints + "   Skill points: " + d.skillPoints;
        // Right-aligned against the panel edge, using the measured text width.
        g.drawString(font, pts, left + W - 8 - font.width(pts), top + 30, 0xFFFF77);

        List<Component> tip = null;
        // Any tab value other than 0 or 1 falls through to missions; the stats tab has no tooltip.
        if (tab == 0) renderStats(g);
        else if (tab == 1) tip = renderSkills(g, mouseX, mouseY);
        else tip = renderMissions(g, mouseX, mouseY);

        // The tooltip is drawn last so it sits above widgets and text.
        if (tip != null) g.renderComponentTooltip(font, tip, mouseX, mouseY);
    }

    // ---- stats --------------------------------------------------------------

    private void renderStats(GuiGraphics g) {
        RpgData d = d();
        for (Stat s : Stat.values()) {
            int y = top + 68 + s.ordinal() * 22;
            g.renderItem(new ItemStack(s.icon), left + 8, y + 1);
            int v = d.stats[s.ordinal()];
            g.drawString(font, s.title, left + 30, y + 1, 0xFFFFFF);
            g.drawString(font, s.perPoint + " per point", left + 30, y + 10, 0x888888);
            // The "/50" is fixed text; the total is right-aligned just left of the "+" button and
            // turns green once any point is spent.
            String total = v + "/50   " + totalText(s, v);
            g.drawString(font, total, left + W - 34 - font.width(total), y + 5, v > 0 ? 0x7FD34E : 0x777777);
        }
    }

    private static String totalText(Stat s, int v) {
        // Strength, vitality and defense show amount*v as flat numbers. Other stats show a
        // percentage: an amount of 0.02 at 5 points gives 0.1, printed as "+10%".
        double total = s.amount * v;
        return switch (s) {
            case STRENGTH -> String.format("+%.1f dmg", total);
            case VITALITY -> String.format("+%.0f hp", total);
            case DEFENSE -> String.format("+%.1f armor", total);
            default -> String.format("+%.0f%%", total * 100);
        };
    }

    // ---- skills -------------------------------------------------------------

    private int nodeX(Skill s) { return left + 22 + s.branch * 70; }
    /**
     * One column per branch, 70 px apart, and one row per tier, 40 px apart, with tier 1 at top +
     * 80.
     */
    private int nodeY(Skill s) { return top + 80 + (s.tier - 1) * 40; }

    private List<Component> renderSkills(GuiGraphics g, int mx, int my) {
        RpgData d = d();
        List<Component> tip = null;

        // Headers are centred on the 22 px nodes: 22 + 11 = 33.
        for (int b = 0; b < Skill.BRANCHES.length; b++)
            g.drawCenteredString(font, Skill.BRANCHES[b], left + 33 + b * 70, top + 66, 0xFFD37F);

        for (Skill s : Skill.values()) {
            int x = nodeX(s), y = nodeY(s);
            // A 2 px connector runs up from each node above tier 1 and turns green once the
            // prerequisite is owned.
            if (s.tier > 1)
                g.fill(x + 10, y - 18, x + 12, y, d.has(s.requires()) ? 0xFF7FD34E : 0xFF444444);

            boolean owned = d.has(s);
            // A skill is unlockable only if it is not owned, the points cover its cost, and it has
            // no prerequisite or the prerequisite is owned.
            boolean can = !owned && d.skillPoints >= s.cost()
                    && (s.requires() == null || d.has(s.requires()));
            // Border colours: green for owned, gold for unlockable, grey otherwise.
            int border = owned ? 0xFF7FD34E : can ? 0xFFFFD700 : 0xFF555555;
            g.fill(x, y, x + 22, y + 22, border);
            g.fill(x + 1, y + 1, x + 21, y + 21, owned ? 0xFF2E4A22 : 0xFF222222);
            g.renderItem(new ItemStack(s.icon), x + 3, y + 3);

            // The hit box matches the 22 px node; if several nodes matched, the last one's tooltip
            // would be kept.
            if (mx >= x && mx < x + 22 && my >= y && my < y + 22) {
                tip = new ArrayList<>();
                tip.add(Component.literal(s.title).withStyle(owned ? ChatFormatting.GREEN : ChatFormatting.GOLD));
                tip.add(Component.literal(s.description).withStyle(ChatFormatting.GRAY));
                if (owned) {
                    tip.add(Component.literal("Unlocked").withStyle(ChatFormatting.GREEN));
                } else {
                    // A cost of 1 reads "skill point", and larger costs add the plural "s".
                    tip.add(Component.literal("Cost: " + s.cost() + " skill point" + (s.cost() > 1 ? "s" : ""))
                            .withStyle(ChatFormatting.YELLOW));
                    if (s.requires() != null && !d.has(s.requires()))
                        tip.add(Component.literal("Needs " + s.requires().title).withStyle(ChatFormatting.RED));
                    if (can) tip.add(Component.literal("Click to unlock").withStyle(ChatFormatting.AQUA));
                }
            }
        }
        return tip;
    }

    // ---- missions -----------------------------------------------------------

    private List<Component> renderMissions(GuiGraphics g, int mx, int my) {
        RpgData d = d();
        Regions.Region r = Regions.get(d.region);
        // Without a region the tab shows only a prompt and gives no tooltip.
        if (r == null) {
            g.drawCenteredString(font, "Choose a region first (Region button)", left + W / 2, top + 100, 0xFF7777);
            return null;
        }
        List<Component> tip = null;
        // stage counts the missions completed in this region. Mission i is done if i < done,
        // active if i == done, and locked after that.
        int done = d.stage(r.id());
        int y = top + 68;
        for (int i = 0; i < r.missions().size(); i++) {
            Mission m = r.missions().get(i);
            boolean finished = i < done, active = i == done;
            int col = finished ? 0x55FF55 : active ? 0xFFFF55 : 0x888888;
            // With done = 2, missions 1 and 2 show Done, mission 3 shows d.progress against its
            // count, and the rest show Locked.
            String status = finished ? "✔ Done" : active ? (d.progress + "/" + m.count()) : "Locked";

            g.drawString(font, Component.literal((i + 1) + ". ").append(ClientRpg.describe(m)), left + 8, y, col);
            g.drawString(font, status, left + W - 8 - font.width(status), y, col);

            int rx = left + 20;
            g.drawString(font, "+" + m.xp() + " xp", rx, y + 13, 0x7FD34E);
            // Reward icons start 6 px after the xp text and are spaced 20 px apart.
            rx += font.width("+" + m.xp() + " xp") + 6;
            for (Mission.Reward rw : m.rewards()) {
                // The reward item id is parsed and looked up in the registry on every frame.
                ItemStack st = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(rw.item())), rw.count());
                g.renderItem(st, rx, y + 9);
                g.renderItemDecorations(font, st, rx, y + 9);
                // Hovering a reward icon's 16x16 box shows its name and count.
                if (mx >= rx && mx < rx + 16 && my >= y + 9 && my < y + 25)
                    tip = List.of(st.getHoverName().copy().append(" x" + rw.count()));
                rx += 20;
            }
            // Each mission takes 33 px: a title line plus a reward line.
            y += 33;
        }
        // Once every mission in the region is complete, a prompt to switch regions appears at the
        // bottom.
        if (done >= r.missions().size())
            g.drawCenteredString(font, "All missions done. Pick another region to continue!",
                    left + W / 2, top + H - 12, 0xFF77FF);
        return tip;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // Skill hit boxes repeat the 22 px node bounds from renderSkills. A click on a node sends
        // UNLOCK_SKILL with the skill's enum name and is consumed before widgets see it.
        if (tab == 1) {
            for (Skill s : Skill.values()) {
                int x = nodeX(s), y = nodeY(s);
                if (mx >= x && mx < x + 22 && my >= y && my < y + 22) {
                    // This is sent for owned or unaffordable nodes too; no check of points or
                    // prerequisites is made here.
                    RpgNetwork.send(RpgNetwork.UNLOCK_SKILL, s.name());
                    return true;
                }
            }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // ClientRpg.KEY closes the panel here, before normal key handling sees it.
        if (ClientRpg.KEY.matches(key, scan)) { onClose(); return true; }
        return super.keyPressed(key, scan, mods);
    }

    /**
     * The game keeps running while the panel is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
