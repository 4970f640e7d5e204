/*
 * Exercises the mod's items and blocks through one server player and level. setUp refreshes both
 * before each test. The hold, use and useOn helpers drive the server game mode, and HOST.tick
 * advances time. Tests then read the level's records list of event strings, its entity list,
 * client item properties or a client screen. drops also discards the item entities it reports, so
 * each call sees only drops made since the last one. The recipe-book tests run on the client
 * Minecraft instance instead of the server player. mining edits a block tag and restores it in a
 * finally block.
 */
package org.welreza.georgianrpg;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.welreza.georgianrpg.Host.HOST;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.registries.DeferredItem;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;
import org.welreza.georgianrpg.client.RecipeBookScreen;
import org.welreza.georgianrpg.rpg.*;

class ItemsBlocksTest {
    /**
     * Record strings matched whole by count, so each must equal the recorded text exactly,
     * trailing number included.
     */
    static final String DUST = "particle minecraft:dust 1", NOTE = "particle minecraft:note 0";
    /**
     * G is the block the tests click or build on, and U the block directly above it, where placed
     * blocks, vines and spawned mobs end up.
     */
    static final BlockPos G = new BlockPos(0, 0, 0), U = new BlockPos(0, 1, 0);
    ServerPlayer p;
    ServerLevel lv;

    /**
     * Also called by hand once per row in instruments, so each row starts with a new player.
     */
    @BeforeEach
    void setUp() { p = Host.newPlayer(); lv = HOST.level(); }

    /**
     * Replaces the main-hand item and returns the stack it put there, which tests pass to prop to
     * read client properties.
     */
    ItemStack hold(Item i) { ItemStack s = new ItemStack(i); p.setItemInHand(MAIN_HAND, s); return s; }

    /**
     * Right-clicks the held item in the air through the server game mode.
     */
    void use() { p.gameMode.useItem(p, lv, p.getMainHandItem(), MAIN_HAND); }

    /**
     * Builds a hit on the top face of block b; the hit location is Vec3.ZERO for every b, so only
     * the block position and the face carry information.
     */
    void useOn(BlockPos b) { p.gameMode.useItemOn(p, lv, p.getMainHandItem(), MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, b, false)); }

    /**
     * Records build up over ticks, so callers count after the ticks they mean to measure.
     */
    long count(String r) { return lv.records.stream().filter(r::equals).count(); }

    /**
     * Evaluates a registered client item property from the default namespace for stack s, with the
     * test player as holder, a null level and seed 0.
     */
    float prop(ItemStack s, String n) { return ItemProperties.getProperty(s, ResourceLocation.withDefaultNamespace(n)).call(s, null, p, 0); }

    /**
     * The entity added most recently, such as the arrow just released or the mob just spawned; an
     * empty entity list makes this throw.
     */
    Entity last() { return lv.entities.get(lv.entities.size() - 1); }

    /**
     * Reports each live item entity as "path count", so two grapes give "grape 2", and discards it
     * so the next call lists only newer drops.
     */
    List<String> drops() {
        List<String> l = new ArrayList<>();
        for (Entity e : lv.entities) if (e instanceof ItemEntity i && !e.isRemoved()) {
            l.add(BuiltInRegistries.ITEM.getKey(i.getItem().getItem()).getPath() + " " + i.getItem().getCount());
            e.discard();
        }
        return l;
    }

    /**
     * Holds the Dali bow with one arrow in the inventory, starts drawing and keeps drawing for the
     * given ticks; returns the bow stack so its pull properties can be read.
     */
    ItemStack draw(int ticks) {
        ItemStack b = hold(ModItems.BOW_OF_DALI.get());
        p.getInventory().add(new ItemStack(Items.ARROW));
        use();
        HOST.tick(ticks);
        return b;
    }

    @Test // 13: pull follows the draw; the arrow flies straight with a trail and is discarded after 200 ticks
    void daliBow() {
        // Ten ticks into the draw, pull reads 0.5 and pulling reads 1; ten more ticks pass before
        // the release.
        ItemStack b = draw(10);
        assertEquals(0.5f, prop(b, "pull"));
        assertEquals(1f, prop(b, "pulling"));
        HOST.tick(10);
        p.releaseUsingItem();
        // After release both properties drop to 0, so checking their sum covers both.
        assertEquals(0f, prop(b, "pull") + prop(b, "pulling"));
        Entity a = last();
        // Height just after release; it must be the same 200 ticks later, so the arrow has no
        // gravity.
        double y = a.getY();
        HOST.tick(200);
        assertEquals(y, a.getY());
        // 800 dust records over 200 ticks works out to four trail particles per tick.
        assertEquals(800, count(DUST));
        assertFalse(a.isRemoved());
        // Still present after 200 ticks but gone one tick later, so the discard happens on the
        // 201st tick.
        HOST.tick(1);
        assertTrue(a.isRemoved());
    }

    @Test // arrows from other bows keep gravity, plain damage, no trail, no discard; Dali arrows hit twice as hard
    void otherArrows() {
        // A second player 2 blocks along +z is the target hit by the arrows that record hurt.
        ServerPlayer t = new ServerPlayer(lv, "T");
        t.moveTo(0, 0, 2, 0, 0);
        lv.addFreshEntity(t);
        Arrow[] as = new Arrow[2];
        for (int i = 0; i < 2; i++) {
            as[i] = new Arrow(lv, p, new ItemStack(Items.ARROW), ItemStack.EMPTY);
            // i = 0 gets yaw 180 and flies toward -z, away from the target, so it shows only
            // gravity; i = 1 gets yaw 0 and flies at the target on +z.
            as[i].shootFromRotation(p, 0, 180 - i * 180, 0, 3, 1);
            lv.addFreshEntity(as[i]);
            // Each plain arrow gets one tick to itself before the next one is added.
            HOST.tick(1);
        }
        HOST.tick(200);
        // The arrow fired away from the target has dropped below its start height and is still
        // present after 200 ticks, unlike a Dali arrow.
        assertTrue(as[0].getY() < 0);
        assertFalse(as[0].isRemoved());
        assertEquals(0, count(DUST));
        draw(20);
        p.releaseUsingItem();
        HOST.tick(1);
        // The plain arrow records 6.0 and the Dali arrow 12.0, in that order, so the Dali arrow
        // does double damage.
        assertEquals(List.of("hurt 6.0", "hurt 12.0"), lv.records.stream().filter(r -> r.startsWith("hurt")).toList());
    }

    @Test // 14: front damage is blocked while the shield is raised; the client's blocking property follows its use
    void shield() {
        ItemStack s = hold(ModItems.ROUND_SHIELD.get());
        // One zombie at +z, in front of the player's default yaw of 0, and one at -z, behind.
        Zombie[] z = {EntityType.ZOMBIE.create(lv), EntityType.ZOMBIE.create(lv)};
        z[0].moveTo(0, 0, 2, 0, 0);
        z[1].moveTo(0, 0, -2, 0, 0);
        assertEquals(0f, prop(s, "blocking"));
        // The front hit lands while the shield is down.
        assertTrue(p.hurt(p.damageSources().mobAttack(z[0]), 4));
        use();
        assertEquals(1f, prop(s, "blocking"));
        assertFalse(p.hurt(p.damageSources().mobAttack(z[0]), 4));
        assertTrue(p.hurt(p.damageSources().mobAttack(z[1]), 4));
        // Two of the three 4-point hits landed, so health falls from 20 to 12.
        assertEquals(12f, p.getHealth());
    }

    @Test // 15: sound, game event, cooldown of the song length, a note every 10 ticks while playing
    void instruments() {
        // Each row holds the item, the name used in its sound id, the cooldown in ticks and the
        // number of notes expected by the time that cooldown ends.
        Object[][] all = {{ModItems.PANDURI, "panduri", 68, 6}, {ModItems.SALAMURI, "salamuri", 94, 9}, {ModItems.DOLI, "doli", 210, 20}};
        for (Object[] x : all) {
            // A fresh player per row means the exact-list assertion on records must see only this
            // row's sound and game event.
            setUp();
            Item i = ((DeferredItem<?>) x[0]).get();
            int n = (int) x[2];
            hold(i);
            use();
            assertEquals(List.of("sound georgianrpg:item." + x[1] + ".play", "gameEvent minecraft:instrument_play"), lv.records);
            // The cooldown is still on one tick before the song length and ends exactly at it.
            HOST.tick(n - 1);
            assertTrue(p.getCooldowns().isOnCooldown(i));
            HOST.tick(1);
            assertFalse(p.getCooldowns().isOnCooldown(i));
            assertEquals((long) (int) x[3], count(NOTE), (String) x[1]);
        }
    }

    @Test // notes only while playing, and from one instrument however many are carried
    void notesOnlyWhilePlaying() {
        // Panduri in hand and doli in the inventory; 30 ticks without using either must give no
        // notes.
        hold(ModItems.PANDURI.get());
        p.getInventory().add(new ItemStack(ModItems.DOLI.get()));
        HOST.tick(30);
        assertEquals(0, count(NOTE));
        use();
        HOST.tick(100);
        // Only the played panduri's 6 notes appear, although a doli is carried too.
        assertEquals(6, count(NOTE));
    }

    @Test // 16: each disc plays its jukebox song
    void discs() {
        // Flag 3 is the usual combination of block update and client notification.
        lv.setBlock(G, Blocks.JUKEBOX.defaultBlockState(), 3);
        for (String d : List.of("chakrulo", "afxazeti", "lashqruli", "sheishere", "aragveli")) {
            // Discs are found by the id georgianrpg:<name>_disc; an unregistered id returns the
            // item registry's default item rather than failing at lookup.
            hold(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("georgianrpg", d + "_disc")));
            useOn(G);
            assertEquals(List.of("sound georgianrpg:music_disc." + d, "jukebox georgianrpg:" + d), lv.records);
            // Cleared so that the next disc's exact-list check sees only its own two records.
            lv.records.clear();
        }
    }

    @Test // 17: spawn eggs spawn their mob on the clicked block
    void spawnEggs() {
        lv.setBlock(G, Blocks.STONE.defaultBlockState(), 3);
        for (DeferredItem<Item> e : List.of(ModItems.WINKA_SPAWN_EGG, ModItems.NAGAZI_SPAWN_EGG, ModItems.DEVI_SPAWN_EGG)) {
            hold(e.get());
            useOn(G);
            // Each egg used on the stone at G puts its mob at U, above the clicked face.
            assertEquals(U, last().blockPosition());
        }
        // skip(1) drops the level's first entity, so what remains must be the three spawned mobs
        // in egg order.
        assertEquals(List.of(ModEntities.WINKA.get(), ModEntities.NAGAZI.get(), ModEntities.DEVI.get()),
                lv.entities.stream().skip(1).map(Entity::getType).toList());
    }

    /**
     * Clears the client sound log, puts a recipe book in the client player's hand and uses it,
     * then returns whatever screen opened; it works on the client instance, not the server player.
     */
    Screen openBook() {
        Minecraft mc = Minecraft.getInstance();
        mc.getSoundManager().played.clear();
        mc.player.setItemInHand(MAIN_HAND, new ItemStack(ModItems.RECIPE_BOOK.get()));
        mc.player.getMainHandItem().getItem().use(mc.level, mc.player, MAIN_HAND);
        return mc.screen;
    }

    /**
     * Renders s into a new GuiGraphics with the mouse at (mx, my) and returns its draw records, so
     * hover tooltips appear only when the coordinates are over their widget.
     */
    List<String> render(Screen s, int mx, int my) {
        GuiGraphics g = new GuiGraphics();
        s.render(g, mx, my, 0);
        return g.drawn;
    }

    /**
     * Keeps only item and string draws and the text after each record's first colon, so "item
     * minecraft:wheat" becomes "wheat"; a record with no colon is kept whole because indexOf gives
     * -1, which is why "string 1/9" appears.
     */
    String page(Screen s) {
        List<String> d = render(s, 0, 0);
        return String.join(" ", d.stream().filter(x -> x.startsWith("item ") || x.startsWith("string ")).map(x -> x.substring(x.indexOf(':') + 1)).toList());
    }

    @Test // 18: the book lists the mod's recipes two a page in item order; arrows, keys and scrolling flip; foods show effects
    void recipeBook() {
        Screen s = openBook();
        assertInstanceOf(RecipeBookScreen.class, s);
        // Page 1 holds two recipes, wheat to khinkali with a smoker label and the khachapuri
        // ingredients to adjaruli_khachapuri, then the page counter.
        assertEquals("wheat khinkali string gui.georgianrpg.recipe_book.smoker bread egg milk_bucket adjaruli_khachapuri string 1/9", page(s));
        // With the mouse at (159, 190), over the food effect icons, the tooltip shows absorption
        // and 01:40, that is 100 seconds or 2000 ticks.
        List<String> d = render(s, 159, 190);
        assertTrue(d.containsAll(List.of("blit minecraft:absorption", "blit minecraft:saturation",
                "tooltip effect.minecraft.absorption", "tooltip 01:40")), d::toString);
        // The right arrow key turns to page 2.
        s.keyPressed(GLFW.GLFW_KEY_RIGHT, 0, 0);
        assertEquals("beetroot sweet_berries ajika grape sugar grape grape stick grape churchkhela string 2/9", page(s));
        // Six downward scrolls go from page 2 to page 8, one page per scroll.
        for (int i = 0; i < 6; i++) s.mouseScrolled(0, 0, 0, -1);
        assertEquals("grape grape grape glass_bottle chacha iron_ingot khanjali_scrap stick imeruli_sword string 8/9", page(s));
        s.mouseScrolled(0, 0, 0, -1);
        assertEquals("iron_ingot iron_nugget khanjali_scrap book grape recipe_book string 9/9", page(s));
        // The click at (142, 176) turns back one page, to 8, so seven left presses reach page 1.
        s.mouseClicked(142, 176, 0);
        for (int i = 0; i < 7; i++) s.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        assertTrue(page(s).endsWith("1/9"));
        // Every turn played one page-turn sound: 1 key, 7 scrolls, 1 click and 7 keys make 16.
        assertEquals(Collections.nCopies(16, "minecraft:item.book.page_turn"), Minecraft.getInstance().getSoundManager().played);
    }

    @Test // every EAT and CRAFT mission asks for what a shipped recipe, a farmer trade or the grape vine gives
    void missionTargetsObtainable() {
        Set<Item> had = new HashSet<>();
        // Adds the result item of every loaded recipe.
        lv.getRecipeManager().getRecipes().forEach(r -> had.add(r.value().getResultItem(lv.registryAccess()).getItem()));
        // Adds the result of every farmer trade at every level; getOffer is called with a null
        // trader.
        HOST.trades.get(VillagerProfession.FARMER).values().forEach(ls -> ls.forEach(t -> had.add(t.getOffer(null, RandomSource.create()).getResult().getItem())));
        lv.setBlock(G, Blocks.FARMLAND.defaultBlockState(), 3);
        // A ripe vine (age 7) on farmland is harvested by the fresh player's use, so its drops
        // join the set.
        lv.setBlock(U, vine().getStateForAge(7), 3);
        useOn(U);
        // Every item entity now in the level counts as obtainable, the harvest drops included.
        lv.entities.forEach(e -> { if (e instanceof ItemEntity i) had.add(i.getItem().getItem()); });
        // Targets are parsed as resource locations, so a target without a namespace resolves to
        // minecraft; the failure message names the region and the target.
        for (Regions.Region r : Regions.ALL) for (Mission m : r.missions())
            if (m.type() == Mission.Type.EAT || m.type() == Mission.Type.CRAFT)
                assertTrue(had.contains(BuiltInRegistries.ITEM.get(ResourceLocation.parse(m.target()))), r.id() + " " + m.target());
    }

    @Test // pages stop at both ends without a sound and the page is kept when the book is reopened
    void bookPages() {
        // Holds the client sound log itself, which openBook clears in place, so snd keeps
        // following later sounds.
        List<String> snd = Minecraft.getInstance().getSoundManager().played;
        Screen s = openBook();
        // On page 1 a left key and an upward scroll are both ignored without sound.
        s.keyPressed(GLFW.GLFW_KEY_LEFT, 0, 0);
        s.mouseScrolled(0, 0, 0, 1);
        assertEquals(List.of(), snd);
        // The click at (250, 176) turns to page 2, which the reopened book must still show.
        s.mouseClicked(250, 176, 0);
        s.onClose();
        s = openBook();
        assertTrue(page(s).endsWith("2/9"));
        // Nine downward scrolls from page 2 stop at 9/9, and only the seven real turns add sounds,
        // since reopening cleared the log.
        for (int i = 0; i < 9; i++) s.mouseScrolled(0, 0, 0, -1);
        assertTrue(page(s).endsWith("9/9"));
        assertEquals(7, snd.size());
        for (int i = 0; i < 8; i++) s.mouseScrolled(0, 0, 0, 1);
    }

    @Test // 19: the qvevri is placed from its item and drops itself
    void qvevri() {
        lv.setBlock(G, Blocks.STONE.defaultBlockState(), 3);
        hold(ModItems.QVEVRI_ITEM.get());
        useOn(G);
        // The block appears at U, above the clicked stone.
        assertSame(ModItems.QVEVRI.get(), lv.getBlockState(U).getBlock());
        p.gameMode.destroyBlock(U);
        // Breaking it through the game mode leaves one qvevri item.
        assertEquals(List.of("qvevri 1"), drops());
    }

    /**
     * The grape vine block cast to CropBlock for its age methods.
     */
    CropBlock vine() { return (CropBlock) ModItems.GRAPE_VINE.get(); }

    /**
     * Runs r with the vine added to the minecraft:coal_ores block tag and the player's region set
     * to qvemoqartli, then puts the original tag set back even if r throws.
     */
    void mining(Runnable r) {
        TagKey<Block> coal = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("coal_ores"));
        // old stays as it was, and tag is a separate copy that receives the vine.
        Set<ResourceLocation> old = BuiltInRegistries.BLOCK.tags.get(coal), tag = new HashSet<>(old);
        tag.add(BuiltInRegistries.BLOCK.getKey(vine()));
        BuiltInRegistries.BLOCK.tags.put(coal, tag);
        RpgService.data(p).region = "qvemoqartli";
        try { r.run(); } finally { BuiltInRegistries.BLOCK.tags.put(coal, old); }
    }

    @Test // 20: seeds plant the vine on farmland, random ticks ripen it, harvest (+2 for Kaxeti), a ripe vine counts for mining
    void grapeVine() {
        lv.setBlock(G, Blocks.FARMLAND.defaultBlockState(), 3);
        hold(ModItems.GRAPE_SEEDS.get());
        useOn(G);
        // Seven random ticks take the newly planted vine to its maximum age.
        for (int i = 0; i < 7; i++) lv.randomTick(U);
        assertTrue(vine().isMaxAge(lv.getBlockState(U)));
        // With an empty hand, using the ripe vine drops 2 grapes and sets it back to age 4.
        hold(Items.AIR);
        useOn(U);
        assertEquals(List.of("grape 2"), drops());
        assertEquals(4, vine().getAge(lv.getBlockState(U)));
        // Three more random ticks take it from 4 back to ripe.
        for (int i = 0; i < 3; i++) lv.randomTick(U);
        // With region kaxeti the same harvest gives 4 grapes instead of 2.
        RpgService.data(p).region = "kaxeti";
        useOn(U);
        assertEquals(List.of("grape 4"), drops());
        lv.setBlock(U, vine().getStateForAge(7), 3);
        // Breaking a ripe vine inside mining adds 1 to mission progress and drops one seed and two
        // grapes.
        mining(() -> p.gameMode.destroyBlock(U));
        assertEquals(1, RpgService.data(p).progress);
        assertEquals(List.of("grape_seeds 1", "grape 2"), drops());
    }

    @Test // an unripe vine is neither harvested nor counted for a mining mission
    void unripeVine() {
        lv.setBlock(G, Blocks.FARMLAND.defaultBlockState(), 3);
        lv.setBlock(U, vine().getStateForAge(6), 3);
        // Age 6 is one short of ripe: using it drops nothing and leaves the age as it was.
        useOn(U);
        assertEquals(List.of(), drops());
        assertEquals(6, vine().getAge(lv.getBlockState(U)));
        // Breaking it still drops one seed but adds no progress.
        mining(() -> p.gameMode.destroyBlock(U));
        assertEquals(0, RpgService.data(p).progress);
        assertEquals(List.of("grape_seeds 1"), drops());
    }
}
