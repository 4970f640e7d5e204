/*
 * Exercises the RPG layer end to end: region choice, levelling from vanilla experience, stat and
 * skill spending through RpgNetwork, skill combat effects, missions, commands, and saving and
 * syncing RpgData to ClientRpg.data. Each test starts a new world with a joined player, then
 * leaves and ticks once. Server-side state is read straight from the player's attached data
 * through d(). Effects are matched against the level's records of sounds, particles and hurt
 * amounts. Screens are driven by key presses, clicks and renders at fixed pixel positions.
 */
package org.welreza.georgianrpg.rpg;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.welreza.georgianrpg.ModItems;
import org.welreza.georgianrpg.client.rpg.CharacterScreen;
import org.welreza.georgianrpg.client.rpg.ClientRpg;
import org.welreza.georgianrpg.client.rpg.RegionScreen;

class RpgTest {
    static final StandInLauncher H = StandInLauncher.start(Dist.CLIENT);
    static final Minecraft MC = Minecraft.getInstance();
    ServerPlayer p;

    @BeforeEach void join() { H.newWorld(); p = H.join("Player"); }
    @AfterEach void leave() { H.leave(p); H.tick(1); }

    /**
     * Writes through d() change only the server copy; the tests call RpgNetwork.sync or a server
     * action when ClientRpg.data must match.
     */
    RpgData d() { return p.getData(RpgNetwork.DATA); }
    /**
     * Entries such as "sound <id>", "particle <id> <count>" and "hurt <amount>", as the assertions
     * below match them.
     */
    List<String> rec() { return H.level().records; }
    <T extends LivingEntity> T mob(EntityType<T> t, double x) { T m = t.create(H.level()); m.setPos(x, 0, 0); H.level().addFreshEntity(m); return m; }
    void key(int k) { MC.screen.keyPressed(k, 0, 0); }
    void click(double x, double y) { MC.screen.mouseClicked(x, y, 0); }
    /**
     * Renders the open screen with the mouse at (mx, my) and returns what it drew, as "string
     * ...", "item ..." and "tooltip ..." entries.
     */
    List<String> draw(int mx, int my) { GuiGraphics g = new GuiGraphics(); MC.screen.render(g, mx, my, 0); return g.drawn; }
    /**
     * Sets the block at (5, 0, 5) and has the player break it through its game mode, the path that
     * mission progress counts.
     */
    void brk(Block b) { BlockPos at = new BlockPos(5, 0, 5); H.level().setBlock(at, b.defaultBlockState(), 3); p.gameMode.destroyBlock(at); }

    @Test void region() {
        // Progress 3 is set so choosing a region can be seen to reset it to 0; with no region yet,
        // one tick is expected to open the region screen.
        d().progress = 3;
        H.tick(1);
        assertInstanceOf(RegionScreen.class, MC.screen);
        // Right, right, left, Enter confirms afxazeti, which grants 2 luck and raises the base
        // movement speed of 0.1 by 3% to 0.103, then opens the character screen.
        key(GLFW.GLFW_KEY_RIGHT); key(GLFW.GLFW_KEY_RIGHT); key(GLFW.GLFW_KEY_LEFT); key(GLFW.GLFW_KEY_ENTER);
        assertEquals(List.of("afxazeti", 0, "afxazeti"), List.of(d().region, d().progress, ClientRpg.data.region));
        assertEquals(2.0, p.getAttributeValue(Attributes.LUCK), 1e-9);
        assertEquals(0.103, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals("You are now from Afxazeti. +2 luck and 3% movement speed", p.messages.get(0).getString());
        assertInstanceOf(CharacterScreen.class, MC.screen);
    }

    @Test void levels() {
        // 24 experience reach level 2 with 0 left, giving 3 stat points and 1 skill point.
        p.giveExperiencePoints(24);
        assertEquals(List.of(2, 0, 3, 1), List.of(d().level, d().xp, d().statPoints, d().skillPoints));
        assertTrue(p.messages.get(0).getString().startsWith("Level up! You are now level 2"));
        assertTrue(rec().contains("sound minecraft:entity.player.levelup"));
        // With SCHOLAR, 5 more experience credit 13 xp.
        d().skills.add(Skill.SCHOLAR);
        p.giveExperiencePoints(5);
        assertEquals(13, d().xp);
    }

    @Test void levelLoopAndCap() {
        // The assertions fit 2 RPG xp per experience point and thresholds of 48, 72 and 102 for
        // levels 1 to 3: 114 gives 228 = 48 + 72 + 102 + 6, so level 4 with 6 left, and 3 levels
        // gained give 9 stat and 3 skill points.
        p.giveExperiencePoints(114);
        assertEquals(List.of(4, 6, 9, 3), List.of(d().level, d().xp, d().statPoints, d().skillPoints));
        // From level 99 a huge grant stops at 100 with 0 xp and 3 more stat points, the rest
        // dropped; experience at the cap changes nothing.
        d().level = 99;
        p.giveExperiencePoints(20000);
        assertEquals(List.of(100, 0, 12), List.of(d().level, d().xp, d().statPoints));
        p.giveExperiencePoints(100);
        assertEquals(List.of(100, 0), List.of(d().level, d().xp));
    }

    @Test void stats() {
        p.giveExperiencePoints(24);
        MC.setScreen(new CharacterScreen());
        // The two clicks spend one of the 3 stat points on strength, and the client copy updates
        // too.
        click(60, 92);
        click(325, 115);
        assertEquals(List.of(1, 2, 1), List.of(d().stats[Stat.STRENGTH.ordinal()], d().statPoints, ClientRpg.data.stats[0]));
        // One strength point lifts attack damage from the base of 1.0 to 1.4.
        assertEquals(1.4, p.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
    }

    @Test void statCap() {
        // At 50 strength a spend request is refused and the point kept.
        d().stats[0] = 50; d().statPoints = 1;
        RpgNetwork.send(RpgNetwork.SPEND_STAT, "STRENGTH");
        assertEquals(List.of(50, 1), List.of(d().stats[0], d().statPoints));
    }

    @Test void skillUnlock() {
        // The two unlocks use all 3 points; speed 0.1 rises 6% to 0.106.
        d().skillPoints = 3;
        RpgNetwork.send(RpgNetwork.UNLOCK_SKILL, "SWIFT_FEET");
        RpgNetwork.send(RpgNetwork.UNLOCK_SKILL, "DOUBLE_JUMP");
        assertEquals(Set.of(Skill.SWIFT_FEET, Skill.DOUBLE_JUMP), d().skills);
        assertEquals(0, d().skillPoints);
        assertEquals(0.106, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertTrue(rec().contains("sound minecraft:block.enchantment_table.use"));
        // fallDistance 5 is set so the double jump can be seen to reset it; holding jump for one
        // tick gives the client player an upward speed of 0.55 and 8 cloud particles.
        p.fallDistance = 5;
        MC.options.keyJump.setDown(true);
        H.tick(1);
        MC.options.keyJump.setDown(false);
        assertEquals(0.55, MC.player.getDeltaMovement().y, 1e-9);
        assertEquals(0, p.fallDistance);
        assertTrue(rec().contains("particle minecraft:cloud 8"));
    }

    @Test void skillNeedsTierBelow() {
        // CRIT_MASTERY is refused without the tier below, and none of the 5 points are spent.
        d().skillPoints = 5;
        RpgNetwork.send(RpgNetwork.UNLOCK_SKILL, "CRIT_MASTERY");
        assertEquals(List.of(Set.of(), 5), List.of(d().skills, d().skillPoints));
    }

    @Test void skillEffects() {
        var z = mob(EntityType.ZOMBIE, 1); var y = mob(EntityType.ZOMBIE, 2);
        var s = d().skills;
        s.add(Skill.CRIT_MASTERY);
        p.fallDistance = 1;
        p.attack(z);
        p.fallDistance = 0;
        s.add(Skill.BERSERKER);
        p.setHealth(5);
        p.attack(z);
        p.setHealth(10);
        s.add(Skill.RICOCHET);
        p.attack(y); p.attack(y);
        assertTrue(rec().contains("particle minecraft:crit 10"));
        s.add(Skill.EXECUTIONER); s.add(Skill.BLOODTHIRST);
        z.setHealth(1);
        p.attack(z);
        assertEquals(12, p.getHealth());
        y.discard();
        s.add(Skill.IRON_SKIN);
        p.hurt(p.damageSources().generic(), 2);
        s.add(Skill.FEATHER_FALL);
        p.hurt(p.damageSources().fall(), 2);
        // The amounts fit a 1.0 base hit: 1.875 = 1.0 × 1.5 crit × 1.25, then 1.25 for BERSERKER
        // at 5 health, the two ricochet hits and their 0.4 bounce, 1.5 on the zombie at 1 health,
        // 1.8 for 2 generic damage with IRON_SKIN and 0.9 for 2 fall damage with FEATHER_FALL too.
        assertEquals(List.of("hurt 1.875", "hurt 1.25", "hurt 1.0", "hurt 0.4", "hurt 1.0", "hurt 1.5", "hurt 1.8", "hurt 0.9"),
                rec().stream().filter(r -> r.startsWith("hurt")).toList());
        s.add(Skill.REGENERATION);
        float h = p.getHealth();
        // 160 ticks with REGENERATION must heal exactly 1 point.
        H.tick(160);
        assertEquals(h + 1, p.getHealth(), 1e-6);
        s.add(Skill.SECOND_WIND);
        // A 100 damage hit with SECOND_WIND leaves 8 health instead of death.
        p.hurt(p.damageSources().generic(), 100);
        assertEquals(8, p.getHealth());
        assertTrue(rec().contains("sound minecraft:item.totem.use"));
        assertTrue(rec().contains("particle minecraft:totem_of_undying 40"));
    }

    @Test void ricochetEverySecondHit() {
        var z = mob(EntityType.ZOMBIE, 1); var y = mob(EntityType.ZOMBIE, 2);
        d().skills.add(Skill.RICOCHET);
        // Three hits on z bounce once, 0.4 of the 1.0 hit, onto y; the fourth bounces again, so
        // only every second hit ricochets.
        for (int i = 0; i < 3; i++) p.attack(z);
        assertEquals(19.6f, y.getHealth(), 1e-5);
        p.attack(z);
        assertEquals(19.2f, y.getHealth(), 1e-5);
    }

    @Test void secondWindCooldown() {
        d().skills.add(Skill.SECOND_WIND);
        // A second lethal hit 10 ticks after the first kills, so the cooldown is longer than 10
        // ticks.
        p.hurt(p.damageSources().generic(), 100);
        H.tick(10);
        p.hurt(p.damageSources().generic(), 100);
        assertTrue(p.isDeadOrDying());
    }

    @Test void missions() {
        d().region = "imereti"; d().progress = 4;
        // An empty food bar lets the gebjalia be eaten; after 40 ticks stage 1 is reached and its
        // 300 RPG xp take level 1 to 4 with 78 left (48 + 72 + 102 + 78 = 300).
        p.getFoodData().setFoodLevel(0);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GEBJALIA.get()));
        p.gameMode.useItem(p, H.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND);
        H.tick(40);
        assertEquals(1, d().stage("imereti"));
        assertTrue(p.getInventory().contains(new ItemStack(ModItems.SULGUNI.get())));
        assertTrue(p.messages.stream().anyMatch(m -> m.getString().equals("Mission complete! +300 RPG xp and rewards.")));
        assertEquals(List.of(4, 78), List.of(d().level, d().xp));
        // With all 36 slots full of sticks, the stage 2 reward of 3 iron blocks is expected to
        // drop as an item entity in the level.
        for (int i = 0; i < 36; i++) p.getInventory().items.set(i, new ItemStack(Items.STICK, 64));
        p.craft(ResourceLocation.fromNamespaceAndPath("georgianrpg", "imeruli_sword"));
        assertEquals(2, d().stage("imereti"));
        assertTrue(H.level().entities.stream().anyMatch(e -> e instanceof ItemEntity i && BuiltInRegistries.ITEM.getKey(i.getItem().getItem()).getPath().equals("iron_block") && i.getItem().getCount() == 3));
        // Killing a skeleton at 1 health counts toward the next stage.
        var k = mob(EntityType.SKELETON, 1);
        k.setHealth(1);
        p.attack(k);
        assertEquals(1, d().progress);
        // Stage 1 of samcxejavaxeti counts broken deepslate.
        d().region = "samcxejavaxeti"; d().stage.put("samcxejavaxeti", 1); d().progress = 0;
        brk(Blocks.DEEPSLATE);
        assertEquals(1, d().progress);
    }

    @Test void missionTag() {
        d().region = "qvemoqartli";
        // Stone does not count for qvemoqartli, while coal ore and deepslate coal ore both do.
        brk(Blocks.STONE);
        assertEquals(0, d().progress);
        brk(Blocks.COAL_ORE);
        brk(Blocks.DEEPSLATE_COAL_ORE);
        assertEquals(2, d().progress);
    }

    @Test void missionSyncedAtCap() {
        // At level 100, where xp cannot rise, completing the stage from progress 31 must still
        // reach the client.
        d().region = "qvemoqartli"; d().level = 100; d().progress = 31;
        brk(Blocks.COAL_ORE);
        assertEquals(List.of(1, 100), List.of(ClientRpg.data.stage("qvemoqartli"), ClientRpg.data.level));
    }

    @Test void commands() {
        // Permission 2 runs the command: 50 xp pass the 48 threshold with 2 left, and the client
        // level follows.
        assertEquals(1, H.command(p, 2, "rpg addxp 50"));
        assertEquals(List.of(2, 2, 2), List.of(d().level, d().xp, ClientRpg.data.level));
        d().region = "imereti";
        assertEquals(1, H.command(p, 2, "rpg reset"));
        assertEquals(List.of(1, 0, 0, ""), List.of(d().level, d().statPoints, d().skillPoints, d().region));
        assertEquals("RPG progress reset", p.messages.get(p.messages.size() - 1).getString());
    }

    @Test void commandRefused() {
        // Each refusal returns 0 and grants nothing: an amount of 0, a player at permission 0, and
        // a CommandSourceStack(null, 4) source.
        assertEquals(0, H.command(p, 2, "rpg addxp 0"));
        assertEquals(0, H.command(p, 0, "rpg addxp 5"));
        assertEquals(0, H.server.getCommands().performPrefixedCommand(new CommandSourceStack(null, 4), "rpg addxp 5"));
        assertEquals(0, d().xp);
    }

    @Test void saveAndSync() {
        // 100 xp give level 2 with 52 left.
        H.command(p, 2, "rpg addxp 100");
        assertEquals(2, ClientRpg.data.level);
        d().region = "guria"; d().skills.add(Skill.IRON_SKIN); d().stage.put("guria", 2);
        // A fresh player loading p's saved tag must get the same level, xp, region, stage and
        // skills.
        ServerPlayer q = new ServerPlayer(H.level(), "Q");
        q.load(p.saveWithoutId(new CompoundTag()));
        RpgData e = q.getData(RpgNetwork.DATA);
        assertEquals(List.of(2, 52, "guria", 2, Set.of(Skill.IRON_SKIN)), List.of(e.level, e.xp, e.region, e.stage("guria"), e.skills));
        // Respawning and changing dimension each resend the data; after leaving and rejoining, the
        // client region is empty again.
        p = H.respawn(p);
        assertEquals(List.of("guria", 2), List.of(ClientRpg.data.region, d().level));
        ClientRpg.data = new RpgData();
        H.changeDimension(p);
        assertEquals("guria", ClientRpg.data.region);
        H.leave(p);
        p = H.join("Player");
        assertEquals("", ClientRpg.data.region);
    }

    @Test void characterScreen() {
        H.tick(1);
        key(GLFW.GLFW_KEY_ESCAPE);
        // With no region set, the key opens the region screen; once guria is set and synced it
        // opens the character screen.
        ClientRpg.KEY.press();
        H.tick(1);
        assertInstanceOf(RegionScreen.class, MC.screen);
        key(GLFW.GLFW_KEY_ESCAPE);
        d().region = "guria"; d().level = 2; d().xp = 10; d().statPoints = 3; d().skillPoints = 1;
        RpgNetwork.sync(p);
        ClientRpg.KEY.press();
        H.tick(1);
        assertInstanceOf(CharacterScreen.class, MC.screen);
        click(60, 92);
        List<String> g = draw(0, 0);
        assertTrue(g.containsAll(List.of("string Level 2", "string 10 / 72 xp", "string Region: Guria", "string Stat points: 3   Skill points: 1",
                "string Strength", "item minecraft:iron_sword", "string +")), g.toString());
        // Hovering at (75, 128) shows Ricochet Strike's tooltip, and clicking there unlocks it on
        // both sides.
        click(130, 92);
        assertTrue(draw(75, 128).containsAll(List.of("tooltip Ricochet Strike", "tooltip Cost: 1 skill point", "tooltip Click to unlock")));
        click(75, 128);
        assertTrue(d().has(Skill.RICOCHET) && ClientRpg.data.has(Skill.RICOCHET));
        click(190, 92);
        g = draw(120, 125);
        assertTrue(g.contains("string 0/5") && g.stream().anyMatch(s -> s.startsWith("tooltip") && s.endsWith(" x8")), g.toString());
        // K closes the character screen.
        key(GLFW.GLFW_KEY_K);
        assertNull(MC.screen);
    }
}
