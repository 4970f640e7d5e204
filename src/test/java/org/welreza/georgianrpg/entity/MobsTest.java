/*
 * Drives the Devi, Winka, Nagazi and Gorgasal mobs in a launcher world. The tests check spawning,
 * chasing, attack timing, taming, breeding, wake states and saved data by asserting on health,
 * removal and state after set tick counts. Each test gets a fresh level and player P from setUp.
 * Rendering is checked without a screen: draw captures the vertex positions a registered renderer
 * emits. moved and size then compare two captures to tell whether a head turn, attack clip, death
 * clip, sitting pose or smaller scale changed the model.
 */
package org.welreza.georgianrpg.entity;

import static org.junit.jupiter.api.Assertions.*;
import static org.welreza.georgianrpg.ModEntities.*;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers;
import org.junit.jupiter.api.*;
import org.welreza.georgianrpg.ModItems;

class MobsTest {
    /**
     * Started once for the whole class with Dist.CLIENT, which draw and renderersAnimate rely on
     * for Minecraft.getInstance() and the registered renderers.
     */
    static final StandInLauncher H = StandInLauncher.start(Dist.CLIENT);
    static final net.minecraft.world.InteractionHand MAIN = net.minecraft.world.InteractionHand.MAIN_HAND;
    ServerLevel w;
    ServerPlayer p;

    @BeforeEach
    void setUp() {
        // Every test starts from a new level and a newly joined player, so health, day time and
        // entity lists never carry over between tests.
        w = H.newWorld();
        p = H.join("P");
    }

    <T extends Entity> T at(EntityType<T> t, Level l, double x, double z) {
        // Places the entity at height 0 with yaw and pitch 0 and adds it to the given level;
        // passing the client level lets renderersAnimate draw mobs there.
        T e = t.create(l);
        e.moveTo(x, 0, z, 0, 0);
        l.addFreshEntity(e);
        return e;
    }

    /**
     * Renders e once through the provider registered for its type and returns the captured
     * positions; the unchecked cast lets that provider take any Entity.
     */
    @SuppressWarnings("unchecked")
    static List<Float> draw(Entity e) {
        List<Float> v = new ArrayList<>();
        // Only addVertex records anything, as x, y, z triples in call order, so the list holds
        // three floats per vertex and two draws of one model line up index by index; colour, UV,
        // light and normals are dropped.
        VertexConsumer c = new VertexConsumer() {
            public VertexConsumer addVertex(float x, float y, float z) { v.addAll(List.of(x, y, z)); return this; }
            public VertexConsumer setColor(int argb) { return this; }
            public VertexConsumer setUv(float u, float w) { return this; }
            public VertexConsumer setOverlay(int o) { return this; }
            public VertexConsumer setLight(int l) { return this; }
            public VertexConsumer setNormal(float x, float y, float z) { return this; }
        };
        ((EntityRendererProvider<Entity>) RegisterRenderers.PROVIDERS.get(e.getType()))
                .create(new EntityRendererProvider.Context()).render(e, 0, 0, new PoseStack(), t -> c, 15);
        return v;
    }

    /** Number of vertices that moved between two draws of the same model. */
    static int moved(List<Float> a, List<Float> b) {
        // Both draws must emit the same vertex count, or the positions would not pair up.
        assertEquals(a.size(), b.size());
        int n = 0;
        // Steps three floats at a time; a vertex counts as moved when its summed absolute x, y and
        // z change exceeds 1e-4, so (0, 1, 0) to (0, 1, 0.00005) still counts as still.
        for (int i = 0; i < a.size(); i += 3)
            if (Math.abs(a.get(i) - b.get(i)) + Math.abs(a.get(i + 1) - b.get(i + 1)) + Math.abs(a.get(i + 2) - b.get(i + 2)) > 1e-4) n++;
        return n;
    }

    /**
     * Sum of absolute coordinates, a rough measure of how large a model is drawn; its ratio for
     * two draws gives their relative scale.
     */
    static double size(List<Float> v) { return v.stream().mapToDouble(Math::abs).sum(); }

    /** Job 21: refused by day, at night they chase, strike at the impact tick, stand still, vanish after the death clip. */
    @Test
    void deviAndWinkaHuntAtNight() {
        // Both spawn attempts use the same spot, so only dayTime differs between the refused tries
        // at 1000 and the successful ones at 18000.
        BlockPos o = new BlockPos(0, 0, 6);
        w.dayTime = 1000;
        assertNull(H.spawnNaturally(DEVI.get(), o));
        assertNull(H.spawnNaturally(WINKA.get(), o));
        w.dayTime = 18000;
        DeviEntity d = H.spawnNaturally(DEVI.get(), o);
        WinkaEntity k = H.spawnNaturally(WINKA.get(), new BlockPos(0, 0, 40));
        // 100 damage starts the Winka's death clip; it must still exist after 29 ticks and be gone
        // on the 30th.
        k.hurt(w.damageSources().playerAttack(p), 100);
        H.tick(29);
        assertFalse(k.isRemoved());
        assertSame(p, d.getNavigation().targetEntity);
        assertFalse(d.isAttacking());
        H.tick(1);
        assertTrue(k.isRemoved());
        // Bringing the player close lets the Devi start its attack, which clears its navigation
        // target.
        p.moveTo(0.5, 0, 2.7, 0, 0);
        H.tick(13);
        assertTrue(d.isAttacking());
        assertNull(d.getNavigation().targetEntity);
        // Health is still full 13 ticks after the move; the next tick is the impact, taking 20 to
        // 8 (12 damage) and throwing the player toward negative z and upward.
        assertEquals(20, p.getHealth());
        H.tick(1);
        assertEquals(8, p.getHealth(), 1e-4);
        assertTrue(p.getDeltaMovement().z < -1.9 && p.getDeltaMovement().y > 0.1, p.getDeltaMovement().toString());
    }

    /** Job 21 rules: trigger range picks the attack, cone spares what is behind, creative players are skipped, cooldown outlasts the clip. */
    @Test
    void attackRules() {
        // Only moving the Devi from z=4.1 to z=3.8 changes, so the trigger range boundary lies
        // between those two placements.
        DeviEntity d = at(DEVI.get(), w, 0, 4.1);
        assertFalse(d.tryStartAttack(p));
        d.moveTo(0, 0, 3.8, 0, 0);
        assertTrue(d.tryStartAttack(p));
        assertEquals("attack_sweep", d.attack(d.getAttackId()).anim());
        // The wolf at z=5.5 is past the Devi on the side away from the player and must stay
        // unhurt, while the one at (2, 2.5) is in front and must die.
        LivingEntity behind = at(EntityType.WOLF, w, 0, 5.5), front = at(EntityType.WOLF, w, 2, 2.5);
        // A creative player (instabuild) stands inside the sweep and must keep all 20 health.
        ServerPlayer c = new ServerPlayer(w, "C");
        c.moveTo(-1, 0, 2.8, 0, 0);
        c.getAbilities().instabuild = true;
        w.addFreshEntity(c);
        H.tick(14);
        assertEquals(8, p.getHealth(), 1e-4);
        assertTrue(front.isDeadOrDying());
        assertEquals(behind.getMaxHealth(), behind.getHealth());
        assertEquals(20, c.getHealth());
        // 12 more ticks, 26 after the start, end the clip, yet a new attack is still refused.
        H.tick(12);
        assertFalse(d.isAttacking());
        assertFalse(d.tryStartAttack(p));
    }

    /** Job 22: tamed with a bone, sits for its owner, angers at a player, breeds a nagazi puppy drawn smaller. */
    @Test
    void nagaziShepherdDog() {
        w.dayTime = 1000;
        BlockPos g = new BlockPos(0, 0, 5);
        // Grass under the spawn point and daylight are both needed, as nagaziSpawnRule shows.
        w.setBlock(g.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        NagaziEntity a = H.spawnNaturally(NAGAZI.get(), g), b = H.spawnNaturally(NAGAZI.get(), g), x = H.spawnNaturally(NAGAZI.get(), g);
        // One point of player damage is enough to anger x and make the attacker its target.
        x.hurt(w.damageSources().playerAttack(p), 1);
        assertTrue(x.isAngry());
        assertSame(p, x.getTarget());
        p.setItemInHand(MAIN, new ItemStack(Items.BONE, 64));
        for (NagaziEntity n : List.of(a, b)) {
            // The loop allows for failed bone attempts and stops once the dog is tame; a tamed dog
            // is expected to be owned by P and sitting, and one more bone interaction stands it
            // up.
            for (int i = 0; i < 60 && !n.isTame(); i++) n.interact(p, MAIN);
            assertTrue(n.isOwnedBy(p) && n.isOrderedToSit());
            n.interact(p, MAIN);
            assertFalse(n.isOrderedToSit());
        }
        // One khinkali fed to each tamed dog puts both in a state where canMate holds.
        p.setItemInHand(MAIN, new ItemStack(ModItems.KHINKALI.get(), 2));
        a.interact(p, MAIN);
        b.interact(p, MAIN);
        assertTrue(a.canMate(b));
        a.spawnChildFromBreeding(w, b);
        // The pup is taken as the last entity added to the level, so nothing else may be added
        // between breeding and this line.
        NagaziEntity pup = (NagaziEntity) w.entities.get(w.entities.size() - 1);
        assertTrue(pup.isBaby() && pup.isOwnedBy(p));
        // The pup is expected to be drawn at 0.6 / 1.25 = 0.48 of the adult's size, measured by
        // summed coordinates.
        assertEquals(0.6 / 1.25, size(draw(pup)) / size(draw(a)), 1e-3);
    }

    /** Job 22 rule: natural nagazi spawns need grass below and light. */
    @Test
    void nagaziSpawnRule() {
        // Each condition alone fails: daylight without grass, then grass at dayTime 18000.
        BlockPos g = new BlockPos(0, 0, 5);
        w.dayTime = 1000;
        assertNull(H.spawnNaturally(NAGAZI.get(), g));
        w.setBlock(g.below(), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        w.dayTime = 18000;
        assertNull(H.spawnNaturally(NAGAZI.get(), g));
    }

    /** Job 23: fire cannot hurt it; asleep until a player is within 12, wakes, then fights; drawn with its sword. */
    @Test
    void gorgasalWakesAndFights() {
        GorgasalEntity g = at(GORGASAL.get(), w, 0, 13);
        // Fire damage is refused outright: hurt returns false and health stays full.
        assertFalse(g.hurt(w.damageSources().inFire(), 5));
        assertEquals(g.getMaxHealth(), g.getHealth());
        H.tick(1);
        assertEquals(0, g.getState());
        // At z=13 it stays in state 0; with the player moved to z=1.5 it turns to state 1 on the
        // next tick.
        p.moveTo(0, 0, 1.5, 0, 0);
        H.tick(1);
        assertEquals(1, g.getState());
        // State 1 lasts 60 ticks with no attack before it becomes 2.
        H.tick(59);
        assertEquals(1, g.getState());
        assertFalse(g.isAttacking());
        H.tick(1);
        assertEquals(2, g.getState());
        // With the player at z=8.8 the slash starts on the next tick, and 11 ticks later the
        // player is at 4 health.
        p.moveTo(0, 0, 8.8, 0, 0);
        H.tick(1);
        assertEquals("attack_slash", g.attack(g.getAttackId()).anim());
        H.tick(11);
        assertEquals(4, p.getHealth(), 1e-4);
        List<String> items = Minecraft.getInstance().getItemRenderer().rendered;
        // Clearing first means the list holds only what drawing the Gorgasal adds, which must be
        // exactly its sword.
        items.clear();
        draw(g);
        assertEquals(List.of("item georgianrpg:gorgasali_sword"), items);
    }

    /** Job 23 rules: a creative player does not wake it, a hurt wakes it, the state survives a save. */
    @Test
    void gorgasalWakeRules() {
        GorgasalEntity g = at(GORGASAL.get(), w, 0, 3);
        // A creative player 3 blocks away does not wake it over 5 ticks, but one point of player
        // damage does at once.
        p.getAbilities().instabuild = true;
        H.tick(5);
        assertEquals(0, g.getState());
        g.hurt(w.damageSources().playerAttack(p), 1);
        assertEquals(1, g.getState());
        // Saving with saveWithoutId and loading into a fresh entity must keep state 1.
        GorgasalEntity h = GORGASAL.get().create(w);
        h.load(g.saveWithoutId(new CompoundTag()));
        assertEquals(1, h.getState());
    }

    /** Job 26: geo renderers turn the head bone only, play attack and death clips; the nagazi model sits. */
    @Test
    void renderersAnimate() {
        // Every mob here is added to the client level so its renderer can be drawn.
        Level cl = Minecraft.getInstance().level;
        GorgasalEntity g = at(GORGASAL.get(), cl, 0, 0);
        CompoundTag t = new CompoundTag();
        // State 2 set through saved data puts the Gorgasal in its fighting state so tryStartAttack
        // can succeed below.
        t.putInt("State", 2);
        g.readAdditionalSaveData(t);
        for (AnimatedMonster e : List.of(at(DEVI.get(), cl, 0, 0), at(WINKA.get(), cl, 0, 0), g)) {
            List<Float> a = draw(e);
            // A 40 degree head turn must move some vertices but not all of them.
            e.yHeadRot = e.yHeadRotO = 40;
            int n = moved(a, draw(e));
            assertTrue(n > 0 && n < a.size() / 3, e + " " + n);
            // Idle is drawn at tickCount 5; the attack starts at tickCount 0 and is drawn again at
            // 5, so any difference comes from the attack clip.
            e.tickCount = 5;
            a = draw(e);
            e.tickCount = 0;
            assertTrue(e.tryStartAttack(p));
            e.tickCount = 5;
            assertTrue(moved(a, draw(e)) > 0, e + " attack");
            // With deathTime 10 every vertex must differ from the idle draw.
            e.deathTime = 10;
            assertEquals(a.size() / 3, moved(a, draw(e)), e + " death");
        }
        // The Nagazi's head turn changes the model, and ordering it to sit changes it again.
        NagaziEntity n = at(NAGAZI.get(), cl, 0, 0);
        List<Float> a = draw(n);
        n.yHeadRot = n.yHeadRotO = 40;
        List<Float> b = draw(n);
        assertTrue(moved(a, b) > 0);
        n.setOrderedToSit(true);
        assertTrue(moved(b, draw(n)) > 0);
    }
}
