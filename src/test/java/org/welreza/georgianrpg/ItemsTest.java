/*
 * Checks the mod's foods, armour and weapons on new server players. Static helpers use or eat
 * items through the server game mode, spawn zombies, measure the damage of one melee hit and
 * compare vectors within a tolerance, while HOST.tick advances the shared world. Each FOODS row is
 * parsed for a new player and checked against food level, saturation, effects and the item left in
 * hand. Client results, such as armour tints and spear flames, are read from registered client
 * extensions, colour handlers or the client level.
 */
package org.welreza.georgianrpg;

import static org.junit.jupiter.api.Assertions.*;
import static org.welreza.georgianrpg.Host.HOST;
import static org.welreza.georgianrpg.ModItems.*;

import java.util.Collections;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import org.junit.jupiter.api.Test;
import org.welreza.georgianrpg.entity.ArmaziSpearEntity;

class ItemsTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Puts s in the main hand and right-clicks it in the air, returning the game mode's result so
     * callers can check for FAIL or a consumed action.
     */
    static InteractionResult use(ServerPlayer p, ItemStack s) {
        p.setItemInHand(MAIN, s);
        return p.gameMode.useItem(p, p.level(), s, MAIN);
    }

    /**
     * Starts using s and ticks until the player stops, at most 40 ticks, so an item that never
     * finishes cannot loop forever.
     */
    static void eat(ServerPlayer p, ItemStack s) {
        use(p, s);
        for (int i = 0; i < 40 && p.isUsingItem(); i++) HOST.tick(1);
    }

    /**
     * Ids without a namespace are looked up in minecraft, so "stick" means minecraft:stick while
     * "georgianrpg:yanwi" is used as written.
     */
    static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.contains(":") ? id : "minecraft:" + id));
    }

    /**
     * Creates a zombie at (x, 0, z), facing yaw 0, and adds it to the shared level.
     */
    static Zombie zombie(double x, double z) {
        Zombie e = EntityType.ZOMBIE.create(HOST.level());
        e.moveTo(x, 0, z, 0, 0);
        HOST.level().addFreshEntity(e);
        return e;
    }

    /**
     * Heals t to full first, so the returned loss is exactly this one attack's damage; a hit that
     * does nothing returns 0.
     */
    static float hit(Player p, LivingEntity t) {
        t.setHealth(t.getMaxHealth());
        p.attack(t);
        return t.getMaxHealth() - t.getHealth();
    }

    /**
     * Passes when the distance between a and (x, y, z) is within 1e-6, and prints a on failure.
     */
    static void v(double x, double y, double z, Vec3 a) {
        assertEquals(0, a.subtract(new Vec3(x, y, z)).length(), 1e-6, a.toString());
    }

    /**
     * Each row holds the item path, food points, saturation gained, the leftover item or "-" for
     * none, then effects as effect:amplifier:duration; khinkali gives 3 points, 10 saturation and
     * absorption at amplifier 0 for 2000 ticks.
     */
    static final String[] FOODS = {
        "khinkali 3 10 - absorption:0:2000", "adjaruli_khachapuri 2 3 - saturation:0:20", "ajika 4 2 - strength:0:2000",
        "churchkhela 4 2.4 stick haste:0:3000", "gebjalia 6 4.3 - regeneration:0:1200", "ghomi 2 2 - fire_resistance:0:4000",
        "grape 2 0.3 - speed:0:2000", "guruli_gvezeli 5 2.3 - absorption:0:120", "khashlama 3 1.5 - strength:0:2000",
        "kupati 4 2 - strength:0:2000", "lori 6 2.8 - resistance:0:3000", "mchadi 3 1.8 - resistance:0:2000",
        "mwvadi 2 2.5 stick strength:0:2000", "pkhali 3 1.4 - haste:0:3000", "shkmeruli 4 2.5 - strength:1:2000",
        "shotis_puri 5 3 - luck:0:2000", "sokokecze 4 2 - water_breathing:0:2000", "nayini 3 2 - strength:0:2000",
        "sulguni 3 1.3 - resistance:0:2000", "chacha 1 0 glass_bottle nausea:0:200",
        "yanwi_savse 2 0.3 georgianrpg:yanwi strength:1:1200 regeneration:1:600 slowness:1:1200 nausea:1:1200"};

    /** Job 5: each food eaten restores its food and saturation, gives its effects, leaves its leftover in hand. */
    @Test void foods() {
        // Each row gets a new player, so food and effects from earlier rows do not carry over.
        for (String row : FOODS) {
            String[] f = row.split(" ");
            ServerPlayer p = Host.newPlayer();
            int n = Integer.parseInt(f[1]);
            p.getInventory().selected = 8;
            // Starting at 19 - n means eating n points ends on 19, below the cap of 20, so a wrong
            // amount shows instead of being clipped; khinkali starts at 16.
            p.getFoodData().setFoodLevel(19 - n);
            eat(p, new ItemStack(item("georgianrpg:" + f[0])));
            assertEquals(19, p.getFoodData().getFoodLevel(), row);
            // A new player starts with saturation 5, so khinkali must end at 15.
            assertEquals(5 + Float.parseFloat(f[2]), p.getFoodData().getSaturationLevel(), 1e-4, row);
            for (int i = 4; i < f.length; i++) {
                String[] e = f[i].split(":");
                MobEffectInstance m = p.getEffect(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.parse(e[0]))));
                // A missing effect compares null with the expected "amplifier:duration", so the
                // assertion fails with the row as its message.
                assertEquals(e[1] + ":" + e[2], m == null ? null : m.getAmplifier() + ":" + m.getDuration(), row);
            }
            // "-" means the hand ends empty; otherwise the leftover item takes the place of the
            // single eaten food.
            assertSame(f[3].equals("-") ? Items.AIR : item(f[3]), p.getMainHandItem().getItem(), row);
        }
    }

    /** Leftover with food left: into the inventory, dropped when full, none for a creative player. */
    @Test void leftoverPlacement() {
        ServerPlayer p = Host.newPlayer();
        // Food level 0 makes sure the player can start eating.
        p.getFoodData().setFoodLevel(0);
        // Of two churchkhela one is eaten and one stays in hand, and the stick goes to inventory
        // slot 1, the first free slot after the hand slot 0.
        eat(p, new ItemStack(CHURCHKHELA.get(), 2));
        assertEquals(1, p.getMainHandItem().getCount());
        assertSame(Items.STICK, p.getInventory().getItem(1).getItem());
        // Slots 1 to 35 get full emerald stacks, so the stick left by mwvadi has nowhere to go and
        // must be dropped into the world.
        for (int i = 1; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Items.EMERALD, 64));
        eat(p, new ItemStack(MWVADI.get(), 2));
        assertTrue(HOST.level().entities.stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().is(Items.STICK)));
        p = Host.newPlayer();
        // instabuild marks the player as creative, so the chacha stack in hand is the same
        // instance afterwards and no glass bottle appears, in the inventory or as a dropped
        // entity.
        p.getAbilities().instabuild = true;
        ItemStack c = new ItemStack(CHACHA.get());
        eat(p, c);
        assertSame(c, p.getMainHandItem());
        assertFalse(p.getInventory().contains(new ItemStack(Items.GLASS_BOTTLE)));
        assertTrue(HOST.level().entities.stream().noneMatch(e -> e instanceof ItemEntity));
    }

    /** Job 6: svanuri pieces wear chokha: defence per slot, toughness, knockback resistance, cloth repair, dye tint. */
    @Test void chokhaArmour() {
        ServerPlayer p = Host.newPlayer();
        Item[] pieces = {SVANURI_QUDI.get(), SVANURI_CHESTPLATE.get(), SVANURI_LEGGINGS.get(), SVANURI_BOOTS.get()};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        // Armour totals after adding head, chest, legs and feet in turn: 3, then +9, +7 and +3;
        // toughness rises 3.5 and knockback resistance 0.15 per piece.
        int[] armour = {3, 12, 19, 22};
        for (int i = 0; i < 4; i++) {
            // d is a copy that gets dyed, and s stays undyed for the default-colour checks.
            ItemStack s = new ItemStack(pieces[i]), d = s.copy();
            p.setItemSlot(slots[i], s);
            // One tick lets the new equipment reach the player's attributes.
            HOST.tick(1);
            assertEquals(armour[i], p.getAttributeValue(Attributes.ARMOR));
            assertEquals(3.5 * (i + 1), p.getAttributeValue(Attributes.ARMOR_TOUGHNESS), 1e-6);
            assertEquals(0.15 * (i + 1), p.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-6);
            assertTrue(((ArmorItem) pieces[i]).isValidRepairItem(s, new ItemStack(CHOKHA_CLOTH.get())));
            assertFalse(((ArmorItem) pieces[i]).isValidRepairItem(s, new ItemStack(Items.STICK)));
            d.set(DataComponents.DYED_COLOR, new DyedItemColor(0x3355AA, true));
            var ext = RegisterClientExtensionsEvent.ITEMS.get(pieces[i]);
            // Dyed, armour layer 1 takes the dye colour at full alpha and layer 0 gives 0; undyed,
            // layer 0 gives -1 and layer 1 gives 0.
            assertEquals(0xFF3355AA, ext.getArmorLayerTintColor(d, p, null, 1, 0));
            assertEquals(0, ext.getArmorLayerTintColor(d, p, null, 0, 0));
            assertEquals(-1, ext.getArmorLayerTintColor(s, p, null, 0, 0));
            assertEquals(0, ext.getArmorLayerTintColor(s, p, null, 1, 0));
            var col = RegisterColorHandlersEvent.Item.COLORS.get(pieces[i]);
            // The inventory colour handler tints only tint index 0 of a dyed stack; index 1 and
            // undyed stacks give -1.
            assertEquals(0xFF3355AA, col.getColor(d, 0));
            assertEquals(-1, col.getColor(d, 1));
            assertEquals(-1, col.getColor(s, 0));
        }
    }

    /** Job 7: right-click wears the papakha, the old hat comes to hand; worn it gives 2 armour. */
    @Test void papakha() {
        ServerPlayer p = Host.newPlayer();
        ItemStack old = new ItemStack(SVANURI_QUDI.get());
        p.setItemSlot(EquipmentSlot.HEAD, old);
        // Using the papakha swaps it into the head slot and puts the helmet that was worn, the
        // same stack instance, in the hand.
        use(p, new ItemStack(PAPAKHA.get()));
        assertTrue(p.getItemBySlot(EquipmentSlot.HEAD).is(PAPAKHA.get()));
        assertSame(old, p.getMainHandItem());
        // The hand is emptied and one tick passes so that the armour value comes only from the
        // papakha worn.
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        HOST.tick(1);
        assertEquals(2, p.getAttributeValue(Attributes.ARMOR));
    }

    /** Job 8: blast without block damage, launch within 3 blocks (less when resistant), 1 durability, 100-tick cooldown. */
    @Test void gorgasaliSword() {
        ServerPlayer p = Host.newPlayer();
        // a is 2 blocks along +x, b 2 blocks along -z with knockback resistance 0.5, and far about
        // 3.54 blocks away diagonally, beyond the 3-block launch range.
        Zombie a = zombie(2, 0), b = zombie(0, -2), far = zombie(2.5, 2.5);
        b.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(0.5);
        ItemStack s = new ItemStack(GORGASALI_SWORD.get());
        use(p, s);
        assertTrue(HOST.level().records.contains("explode 3.0 NONE"));
        // a is pushed 2.2 straight away from the player and lifted 0.55; b, with resistance 0.5,
        // is pushed 1.65, three quarters of 2.2, with the same 0.55 lift.
        v(2.2, 0.55, 0, a.getDeltaMovement());
        v(0, 0.55, -1.65, b.getDeltaMovement());
        // far, just over 3 blocks away, is not moved.
        v(0, 0, 0, far.getDeltaMovement());
        assertEquals(1, s.getDamageValue());
        // The cooldown is still on after 99 ticks and ends on the 100th.
        HOST.tick(99);
        assertTrue(p.getCooldowns().isOnCooldown(s.getItem()));
        HOST.tick(1);
        assertFalse(p.getCooldowns().isOnCooldown(s.getItem()));
    }

    /** Job 9: only a critical hit with the khanjali gives Speed II for 60 ticks. */
    @Test void khanjali() {
        ServerPlayer p = Host.newPlayer();
        Zombie z = zombie(1, 0);
        // A critical hit with the kombali and then a normal hit with the khanjali; neither may
        // give Speed.
        p.setItemInHand(MAIN, new ItemStack(KOMBALI.get()));
        p.fallDistance = 1;
        hit(p, z);
        p.setItemInHand(MAIN, new ItemStack(KHANJALI.get()));
        p.fallDistance = 0;
        hit(p, z);
        assertFalse(p.hasEffect(MobEffects.MOVEMENT_SPEED));
        p.fallDistance = 1;
        hit(p, z);
        MobEffectInstance e = p.getEffect(MobEffects.MOVEMENT_SPEED);
        // Amplifier 1 is Speed II, lasting 60 ticks.
        assertEquals("1:60", e.getAmplifier() + ":" + e.getDuration());
    }

    /** Job 10: drawn and released the spear flies, hits for 15, explodes once, returns and is picked up; flames on the client. */
    @Test void armaziSpear() {
        ServerPlayer p = Host.newPlayer();
        // The target zombie stands 6 blocks along +z, in front of the player's default yaw.
        zombie(0, 6);
        ItemStack s = new ItemStack(ARMAZI_SPEAR.get());
        use(p, s);
        // Ten ticks of drawing make a throw, while spearNeedsDraw shows 9 is not enough.
        HOST.tick(10);
        p.releaseUsingItem();
        assertTrue(p.getMainHandItem().isEmpty());
        // Finds the thrown spear within 5 blocks of the player, then ticks until it is removed or
        // 200 ticks pass.
        ArmaziSpearEntity e = HOST.level().getEntitiesOfClass(ArmaziSpearEntity.class, p.getBoundingBox().inflate(5), x -> true).get(0);
        for (int i = 0; i < 200 && !e.isRemoved(); i++) HOST.tick(1);
        var rec = HOST.level().records;
        assertTrue(rec.contains("hurt 15.0"), rec.toString());
        // Exactly one explosion of power 3.0 without block damage over the whole flight.
        assertEquals(1, Collections.frequency(rec, "explode 3.0 NONE"));
        assertTrue(e.isRemoved());
        // The returned spear sits in inventory slot 0 with 1 damage.
        ItemStack back = p.getInventory().getItem(0);
        assertTrue(back.is(ARMAZI_SPEAR.get()));
        assertEquals(1, back.getDamageValue());
        Minecraft mc = Minecraft.getInstance();
        // A spear built on the client level and ticked once records three flame particles.
        ArmaziSpearEntity c = new ArmaziSpearEntity(mc.level, mc.player, s);
        c.shootFromRotation(mc.player, 0, 0, 0, 2.5F, 1);
        c.tick();
        assertEquals(3, Collections.frequency(mc.level.records, "particle minecraft:flame 1"));
    }

    /** Released before 10 ticks the spear stays in hand. */
    @Test void spearNeedsDraw() {
        ServerPlayer p = Host.newPlayer();
        ItemStack s = new ItemStack(ARMAZI_SPEAR.get());
        use(p, s);
        // Nine ticks is one short of the draw, so release leaves the same stack undamaged in hand
        // and no spear entity exists.
        HOST.tick(9);
        p.releaseUsingItem();
        assertSame(s, p.getMainHandItem());
        assertEquals(0, s.getDamageValue());
        assertTrue(HOST.level().entities.stream().noneMatch(ArmaziSpearEntity.class::isInstance));
    }

    /** Job 11: the third quick hit of a player's combo deals 4 more and restarts; another player's hits and logout apart. */
    @Test void imeruliCombo() {
        // q is a second player holding the same sword, to show that combos are counted per player.
        ServerPlayer p = Host.newPlayer(), q = HOST.join("Q");
        Zombie z = zombie(1, 0);
        p.setItemInHand(MAIN, new ItemStack(IMERULI_SWORD.get()));
        q.setItemInHand(MAIN, new ItemStack(IMERULI_SWORD.get()));
        HOST.tick(1);
        // b is one plain hit; p's first two hits deal b, q's hit does not add to p's combo, p's
        // third deals b + 4, and the next starts over at b.
        float b = hit(p, z);
        assertEquals(b, hit(p, z));
        assertEquals(b, hit(q, z));
        assertEquals(b + 4, hit(p, z));
        assertEquals(b, hit(p, z));
        // This hit makes the second of a new combo; the logout clears it, so the hit after is
        // plain instead of the third.
        hit(p, z);
        HOST.leave(p);
        assertEquals(b, hit(p, z));
    }

    /** A hit 31 ticks after the last restarts the combo; one 30 ticks after continues it. */
    @Test void imeruliWindow() {
        ServerPlayer p = Host.newPlayer();
        Zombie z = zombie(1, 0);
        p.setItemInHand(MAIN, new ItemStack(IMERULI_SWORD.get()));
        HOST.tick(1);
        float b = hit(p, z);
        hit(p, z);
        // 31 ticks after the second hit the window has closed, so this counts as hit 1 again.
        HOST.tick(31);
        assertEquals(b, hit(p, z));
        // 30 ticks is still inside the window, so this is hit 2 and the next, the third, deals b +
        // 4.
        HOST.tick(30);
        assertEquals(b, hit(p, z));
        assertEquals(b + 4, hit(p, z));
    }

    /** Job 12: right-click a block anchors; ticks pull toward it and clear the fall; near the anchor it lets go. */
    @Test void chainOfAmiran() {
        ServerPlayer p = Host.newPlayer();
        // Stone at (0, 1, 10), 10 blocks along +z, is the block in reach that the chain anchors
        // to.
        HOST.level().setBlock(new BlockPos(0, 1, 10), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(use(p, new ItemStack(CHAIN_OF_AMIRAN.get())).consumesAction());
        p.fallDistance = 5;
        HOST.tick(1);
        // The expected first pull has speed 1.2 in the direction of (0, 1.62, 10) from the
        // player's position at the origin.
        Vec3 d = new Vec3(0, 1.62, 10).normalize().scale(1.2);
        assertEquals(0, p.getDeltaMovement().subtract(d).length(), 1e-3);
        assertEquals(0, p.fallDistance);
        // hurtMarked set means the changed motion is sent to the client.
        assertTrue(p.hurtMarked);
        // At (0, 1, 8.5), close to the anchor, the chain lets go, so back at the origin it does
        // not pull either.
        for (Vec3 at : new Vec3[] {new Vec3(0, 1, 8.5), Vec3.ZERO}) {
            p.setPos(at.x, at.y, at.z);
            p.setDeltaMovement(Vec3.ZERO);
            HOST.tick(1);
            v(0, 0, 0, p.getDeltaMovement());
        }
    }

    /** Nothing in reach fails; the chain leaving the hands, a second right-click and logout each let go. */
    @Test void chainLetsGo() {
        ServerPlayer p = Host.newPlayer();
        ItemStack c = new ItemStack(CHAIN_OF_AMIRAN.get());
        // With no block in reach the use fails.
        assertEquals(InteractionResult.FAIL, use(p, c));
        HOST.level().setBlock(new BlockPos(0, 1, 10), Blocks.STONE.defaultBlockState(), 3);
        use(p, c);
        // One tick with the chain out of the hand lets go, and putting it back does not anchor
        // again.
        p.setItemInHand(MAIN, ItemStack.EMPTY);
        HOST.tick(1);
        p.setItemInHand(MAIN, c);
        HOST.tick(1);
        v(0, 0, 0, p.getDeltaMovement());
        // The second right-click lets go of the anchor made by the first.
        use(p, c);
        use(p, c);
        HOST.tick(1);
        v(0, 0, 0, p.getDeltaMovement());
        // Anchors again, then logs out; the player's own tick shows there is no pull.
        use(p, c);
        HOST.leave(p);
        p.tick();
        v(0, 0, 0, p.getDeltaMovement());
    }
}
