/*
 * Shows the mod's own recipes as a paged book, two recipes per page, one on each half of the
 * spread. Each `init` reads every recipe from the client level's recipe manager whose id is in the
 * mod namespace. It turns each one into an `Entry` through `toEntry` and sorts the entries by item
 * registration order. `render` draws the two entries of the current page. `flip` moves the page;
 * it is shared by the arrow keys, the scroll wheel and two click areas. The static `lastPage`
 * carries the page between screens, and `init` clamps it to the current page count.
 */
package org.welreza.georgianrpg.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import org.lwjgl.glfw.GLFW;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.ModItems;

/**
 * The Recipe Book: a two-page spread showing a 3x3 grid for each of the mod's
 * recipes. Ingredients that accept several items cycle through them once per second.
 */
public class RecipeBookScreen extends Screen {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, "textures/gui/recipe_book.png");

    /**
     * W and H are both the drawn panel size and the full texture size. The GRID_X and RESULT_X
     * arrays are indexed by side, 0 for the left half and 1 for the right. All offsets are
     * relative to left/top.
     */
    private static final int W = 176, H = 138;
    private static final int[] GRID_X = {25, 97};
    /**
     * The same 18 px step is used both across and down the grid.
     */
    private static final int CELL_X = 18;
    private static final int GRID_Y = 35;
    private static final int RESULT_Y = 90;
    private static final int[] RESULT_X = {43, 115};

    /** One spread-half: 3x3 grid, result, smoker flag. */
    private record Entry(Ingredient[] grid, ItemStack result, boolean smoker) {}

    /** Page survives closing and reopening the book within a session. */
    private static int lastPage = 0;

    /**
     * Rebuilt from scratch on every init, so a resize or reopen reflects the current recipe set.
     */
    private final List<Entry> entries = new ArrayList<>();
    private int page;
    /**
     * Top-left corner of the centred panel, set in init; every drawing and click position is
     * measured from it.
     */
    private int left, top;

    public static void open() {
        Minecraft.getInstance().setScreen(new RecipeBookScreen());
    }

    protected RecipeBookScreen() {
        super(Component.translatable("item.georgianrpg.recipe_book"));
    }

    @Override
    protected void init() {
        // Centres the panel: with a screen width of 400, left = (400 - 176) / 2 = 112.
        left = (this.width - W) / 2;
        top = (this.height - H) / 2;
        entries.clear();
        Minecraft mc = Minecraft.getInstance();
        // Without a level there is no recipe manager, so entries stays empty and the book shows a
        // single blank page.
        if (mc.level == null) return;
        RegistryAccess access = mc.level.registryAccess();

        // Sort by the order items were registered.
        List<Item> order = ModItems.ITEMS.getEntries().stream().map(e -> (Item) e.get()).toList();
        for (RecipeHolder<?> holder : mc.level.getRecipeManager().getRecipes()) {
            // Recipes from other namespaces are skipped, even if they make the mod's items.
            if (!holder.id().getNamespace().equals(GeorgianRPG.MODID)) continue;
            Entry e = toEntry(holder.value(), access);
            if (e != null) entries.add(e);
        }
        entries.sort(Comparator.comparingInt((Entry e) -> {
            // Results that the mod did not register get MAX_VALUE and sink to the end. List.sort
            // is stable, so they keep the recipe manager's order among themselves.
            int i = order.indexOf(e.result().getItem());
            return i < 0 ? Integer.MAX_VALUE : i;
        }));
        // Clamps the remembered page to the current count: lastPage 5 with 3 pages gives page 2,
        // and with no entries pageCount is 1, so the page is 0.
        page = Math.max(0, Math.min(lastPage, pageCount() - 1));
    }

    /** Flatten a shaped, shapeless or cooking recipe to a 3x3 grid for drawing; other kinds give null. */
    private static Entry toEntry(Recipe<?> recipe, RegistryAccess access) {
        // The copy keeps the displayed stack apart from the recipe's own result stack.
        ItemStack result = recipe.getResultItem(access).copy();
        Ingredient[] grid = new Ingredient[9];
        if (recipe instanceof ShapedRecipe shaped) {
            NonNullList<Ingredient> ings = shaped.getIngredients();
            int w = shaped.getWidth(), h = shaped.getHeight();
            // Narrow recipes are shifted towards the middle column. Width 1 gives ox 1 (centre),
            // but width 2 gives (3-2)/2 = 0, so it stays left-aligned. Rows always start at the
            // top.
            int ox = w < 3 ? (3 - w) / 2 : 0;
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    grid[y * 3 + x + ox] = ings.get(y * w + x);
            return new Entry(grid, result, false);
        }
        if (recipe instanceof ShapelessRecipe shapeless) {
            NonNullList<Ingredient> ings = shapeless.getIngredients();
            // Ingredients fill the grid in reading order; any beyond the ninth are dropped.
            for (int i = 0; i < ings.size() && i < 9; i++) grid[i] = ings.get(i);
            return new Entry(grid, result, false);
        }
        if (recipe instanceof AbstractCookingRecipe cooking) {
            // Any cooking recipe puts its first ingredient in the centre cell (index 4) and gets
            // the smoker flag.
            grid[4] = cooking.getIngredients().get(0);
            return new Entry(grid, result, true);
        }
        return null;
    }

    private int pageCount() {
        // Two entries per page, rounded up: 5 entries give (5+1)/2 = 3 pages, and 0 entries still
        // give 1.
        return Math.max(1, (entries.size() + 1) / 2);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // Draws the whole 176x138 texture at 1:1 scale.
        g.blit(TEXTURE, left, top, 0, 0, W, H, W, H);

        ItemStack hovered = ItemStack.EMPTY;
        List<Component> effectTip = null;
        // Whole seconds drive ingredient cycling: with 3 options at second 7, index 7 % 3 = 1 is
        // shown.
        long second = System.currentTimeMillis() / 1000;
        for (int side = 0; side < 2; side++) {
            int idx = page * 2 + side;
            // With an odd entry count, the right half of the last page stays empty.
            if (idx >= entries.size()) break;
            Entry e = entries.get(idx);
            for (int i = 0; i < 9; i++) {
                Ingredient ing = e.grid()[i];
                if (ing == null || ing.isEmpty()) continue;
                ItemStack[] options = ing.getItems();
                if (options.length == 0) continue;
                ItemStack s = options[(int) (second % options.length)];
                int x = left + GRID_X[side] + (i % 3) * CELL_X;
                // Rows after the first drop one extra pixel, so the rows land at y offsets 35, 54
                // and 72.
                int y = top + GRID_Y + (i / 3) * CELL_X + (i / 3 > 0 ? 1 : 0);
                g.renderItem(s, x, y);
                // The last hovered slot wins; the result is tested after the grid.
                if (inside(mouseX, mouseY, x, y)) hovered = s;
            }
            int rx = left + RESULT_X[side], ry = top + RESULT_Y;
            g.renderItem(e.result(), rx, ry);
            g.renderItemDecorations(this.font, e.result(), rx, ry);
            if (inside(mouseX, mouseY, rx, ry)) hovered = e.result();
            // Effect icons beneath foods that carry potion effects, hover for details.
            List<Component> fx = renderEffects(g, e.result(), rx + 8, ry + 19, mouseX, mouseY);
            // If both halves return a tooltip, the right half's replaces the left's.
            if (fx != null) effectTip = fx;
            if (e.smoker()) {
                Component label = Component.translatable("gui.georgianrpg.recipe_book.smoker");
                // The offset of 26 puts the label near the middle of the 54 px wide grid, 10 px
                // above it.
                int cx = left + GRID_X[side] + 26;
                g.drawString(this.font, label, cx - this.font.width(label) / 2, top + GRID_Y - 10, 0x5A3A1E, false);
            }
        }

        String p = (page + 1) + "/" + pageCount();
        // The page counter is centred on x offset 88, half of W, near the bottom edge.
        g.drawString(this.font, p, left + 88 - this.font.width(p) / 2, top + H - 14, 0xFFFFFF, true);

        // An item tooltip takes precedence over an effect tooltip.
        if (!hovered.isEmpty()) {
            g.renderTooltip(this.font, hovered, mouseX, mouseY);
        } else if (effectTip != null) {
            g.renderComponentTooltip(this.font, effectTip, mouseX, mouseY);
        }
    }

    /** Row of effect icons; returns a tooltip when the mouse hovers one. */
    private List<Component> renderEffects(GuiGraphics g, ItemStack food, int centerX, int y, int mouseX, int mouseY) {
        FoodProperties props = food.get(DataComponents.FOOD);
        // Non-food results and foods without effects draw nothing and give no tooltip.
        if (props == null || props.effects().isEmpty()) return null;
        List<MobEffectInstance> list = new ArrayList<>();
        for (FoodProperties.PossibleEffect pe : props.effects()) list.add(pe.effect());
        int size = 9, gap = 2;
        // Three effects span 3*9 + 2*2 = 31 px, so the row starts at centerX - 15.
        int total = list.size() * size + (list.size() - 1) * gap;
        int x = centerX - total / 2;
        List<Component> tip = null;
        MobEffectTextureManager textures = Minecraft.getInstance().getMobEffectTextures();
        for (MobEffectInstance inst : list) {
            TextureAtlasSprite sprite = textures.get(inst.getEffect());
            g.blit(x, y, 0, size, size, sprite);
            if (mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size) {
                Component name = Component.translatable(inst.getDescriptionId());
                // Amplifier 0 shows no numeral; amplifier 1 appends the "enchantment.level.2"
                // text.
                if (inst.getAmplifier() > 0)
                    name = name.copy().append(" ").append(Component.translatable("enchantment.level." + (inst.getAmplifier() + 1)));
                tip = new ArrayList<>();
                tip.add(name.copy().withStyle(inst.getEffect().value().getCategory().getTooltipFormatting()));
                // The duration is formatted with a scale of 1.0 and the current level's tick rate.
                tip.add(MobEffectUtil.formatDuration(inst, 1.0F, Minecraft.getInstance().level.tickRateManager().tickrate()).copy().withStyle(ChatFormatting.GRAY));
            }
            x += size + gap;
        }
        return tip;
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Translucent backdrop instead of the menu blur.
        this.renderTransparentBackground(g);
    }

    /**
     * Hit test for a 16x16 item icon with its top-left corner at x,y.
     */
    private static boolean inside(double mx, double my, int x, int y) {
        return mx >= x && mx < x + 16 && my >= y && my < y + 16;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        double x = mx - left, y = my - top;
        // Both page arrows sit on the result row (y offsets 90 to 105). The left one spans x 26 to
        // 42, just left of the first result. The right one spans 134 to 150, right of the second
        // result.
        if (y >= RESULT_Y && y <= RESULT_Y + 15) {
            if (x >= RESULT_X[0] - 17 && x <= RESULT_X[0] - 1) { flip(-1); return true; }
            if (x >= 134 && x <= 150) { flip(1); return true; }
        }
        return super.mouseClicked(mx, my, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (key == GLFW.GLFW_KEY_LEFT) { flip(-1); return true; }
        if (key == GLFW.GLFW_KEY_RIGHT) { flip(1); return true; }
        return super.keyPressed(key, scan, mods);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // A positive scroll moves back and anything else moves forward; the event is always
        // consumed.
        flip(sy > 0 ? -1 : 1);
        return true;
    }

    private void flip(int dir) {
        // Clamped to the valid range, so at either end nothing changes and no sound plays.
        // lastPage is updated only on a real turn.
        int n = Math.max(0, Math.min(pageCount() - 1, page + dir));
        if (n != page) {
            page = n;
            lastPage = n;
            Minecraft.getInstance().getSoundManager()
                    .play(SimpleSoundInstance.forUI(SoundEvents.BOOK_PAGE_TURN, 1.0F));
        }
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the book is open.
        return false;
    }
}
