/*
 * Server-side logic that changes the RPG data attached to a player and pushes the result back to
 * the client. Leveling, stat spending, skill unlocks and region changes all change what
 * applyAttributes rebuilds. applyAttributes strips the mod's own attribute modifiers and re-adds
 * them from scratch. Most paths end with RpgNetwork.sync. Mission progress runs from progress to
 * complete, which advances the region's stage, hands out items and then awards xp through addXp.
 * All player state lives in the RpgData reached through RpgNetwork.DATA, so the class keeps none
 * of its own.
 */
package org.welreza.georgianrpg.rpg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.welreza.georgianrpg.GeorgianRPG;

/** Apply data to a player: attribute modifiers, level-ups, mission progress. */
public final class RpgService {
    /**
     * Every modifier id built by id() starts with this path under the mod namespace, and
     * applyAttributes relies on it to find and remove only the modifiers it created.
     */
    private static final String PREFIX = "rpg_";

    public static RpgData data(ServerPlayer p) {
        return p.getData(RpgNetwork.DATA);
    }

    public static String region(ServerPlayer p) {
        return data(p).region;
    }

    // ---- XP ----------------------------------------------------------------

    public static void addXp(ServerPlayer p, int amount) {
        if (amount <= 0) return;
        RpgData d = data(p);
        // Scholar scales the award by 1.25 with rounding, e.g. 10 becomes 13 because 12.5 rounds
        // up.
        if (d.has(Skill.SCHOLAR)) amount = Math.round(amount * 1.25f);
        // Returns without syncing at the cap, which is why complete syncs on its own in that case.
        if (d.level >= RpgData.MAX_LEVEL) return;
        d.xp += amount;
        boolean leveled = false;
        // One large award can cross several levels: each pass pays xpToNext for the current level
        // before incrementing it, and the loop stops at MAX_LEVEL.
        while (d.level < RpgData.MAX_LEVEL && d.xp >= RpgData.xpToNext(d.level)) {
            d.xp -= RpgData.xpToNext(d.level);
            d.level++;
            d.statPoints += 3;
            d.skillPoints += 1;
            leveled = true;
        }
        // Leftover xp is discarded at the cap so nothing accumulates past the last level.
        if (d.level >= RpgData.MAX_LEVEL) d.xp = 0;
        if (leveled) {
            p.sendSystemMessage(Component.literal("Level up! You are now level " + d.level + " (+3 stat points, +1 skill point). Press K to spend them.")
                    .withStyle(ChatFormatting.GOLD));
            p.level().playSound(null, p.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1f, 1.2f);
        }
        RpgNetwork.sync(p);
    }

    // ---- Attributes --------------------------------------------------------

    /** Rebuild every RPG attribute modifier from the player's stats, region and skills. */
    public static void applyAttributes(ServerPlayer p) {
        RpgData d = data(p);
        // Desired modifiers grouped by attribute are built fully first, so each managed attribute
        // below is cleared and refilled in a single pass.
        Map<Holder<Attribute>, List<AttributeModifier>> want = new HashMap<>();
        for (Stat s : Stat.values()) {
            int pts = d.stats[s.ordinal()];
            if (pts <= 0) continue;
            // One modifier per stat, sized as per-point amount times points, e.g. 10 Strength
            // points give 0.4 * 10 = 4.0 attack damage; stats with no points get no modifier.
            want.computeIfAbsent(s.attribute, k -> new ArrayList<>())
                    .add(new AttributeModifier(id("stat_" + s.name().toLowerCase()), s.amount * pts, s.op));
        }
        Regions.Region r = Regions.get(d.region);
        if (r != null) {
            // Region modifiers are numbered by position in the bonus list, so their ids stay the
            // same across rebuilds as long as the list order does.
            int i = 0;
            for (Regions.Bonus b : r.bonuses()) {
                want.computeIfAbsent(b.attribute(), k -> new ArrayList<>())
                        .add(new AttributeModifier(id("region_" + (i++)), b.amount(), b.op()));
            }
        }
        if (d.has(Skill.SWIFT_FEET)) {
            want.computeIfAbsent(Attributes.MOVEMENT_SPEED, k -> new ArrayList<>())
                    .add(new AttributeModifier(id("skill_swift_feet"), 0.06, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
        }
        // Only attributes in this list are cleared and refilled, so any attribute targeted by a
        // Stat, a region bonus or a skill has to appear here for its modifier to be applied.
        List<Holder<Attribute>> managed = new ArrayList<>(List.of(
                Attributes.MAX_HEALTH, Attributes.ATTACK_DAMAGE, Attributes.ATTACK_SPEED,
                Attributes.MOVEMENT_SPEED, Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS,
                Attributes.BLOCK_BREAK_SPEED, Attributes.LUCK, Attributes.OXYGEN_BONUS,
                Attributes.WATER_MOVEMENT_EFFICIENCY, Attributes.KNOCKBACK_RESISTANCE,
                Attributes.JUMP_STRENGTH, Attributes.SAFE_FALL_DISTANCE));
        for (Holder<Attribute> a : managed) {
            AttributeInstance inst = p.getAttribute(a);
            if (inst == null) continue;
            // Iterates over a copy because removeModifier changes the live collection; modifiers
            // from other namespaces or without the rpg_ prefix are left in place.
            for (AttributeModifier m : new ArrayList<>(inst.getModifiers()))
                if (m.id().getNamespace().equals(GeorgianRPG.MODID) && m.id().getPath().startsWith(PREFIX))
                    inst.removeModifier(m.id());
            // Transient modifiers are not saved with the player, so this method has to run again
            // to restore them.
            for (AttributeModifier m : want.getOrDefault(a, List.of())) inst.addTransientModifier(m);
        }
        // Clamps current health when max health has dropped, for example after switching to a
        // region with a smaller bonus.
        if (p.getHealth() > p.getMaxHealth()) p.setHealth(p.getMaxHealth());
    }

    private static ResourceLocation id(String s) {
        return ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, PREFIX + s);
    }

    // ---- Client actions ------------------------------------------------------

    public static void handleAction(ServerPlayer p, int action, String arg) {
        RpgData d = data(p);
        // Successful cases fall through to the single sync at the end, while rejected input
        // returns early without syncing.
        switch (action) {
            case RpgNetwork.SPEND_STAT -> {
                Stat s;
                // Unknown stat names sent by the client are ignored instead of throwing.
                try { s = Stat.valueOf(arg); } catch (IllegalArgumentException e) { return; }
                // Requires a free point and the stat still below Stat.MAX.
                if (d.statPoints <= 0 || d.stats[s.ordinal()] >= Stat.MAX) return;
                d.statPoints--;
                d.stats[s.ordinal()]++;
                applyAttributes(p);
            }
            case RpgNetwork.UNLOCK_SKILL -> {
                Skill s = Skill.byName(arg);
                // Cost equals tier, so a whole branch costs 1 + 2 + 3 = 6 points, and a skill can
                // only be bought once its lower tier is owned.
                if (s == null || d.has(s) || d.skillPoints < s.cost()) return;
                if (s.requires() != null && !d.has(s.requires())) return;
                d.skillPoints -= s.cost();
                d.skills.add(s);
                applyAttributes(p); // swift feet changes movement speed
                p.level().playSound(null, p.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.PLAYERS, 0.8f, 1.2f);
            }
            case RpgNetwork.DOUBLE_JUMP -> {
                if (!d.has(Skill.DOUBLE_JUMP)) return;
                // Clearing fallDistance means the drop before the second jump is not counted
                // toward fall damage; nothing here changes the player's motion, and no sync is
                // sent.
                p.fallDistance = 0;
                p.serverLevel().sendParticles(ParticleTypes.CLOUD,
                        p.getX(), p.getY(), p.getZ(), 8, 0.3, 0.05, 0.3, 0.02);
                return;
            }
            case RpgNetwork.SELECT_REGION -> {
                Regions.Region r = Regions.get(arg);
                if (r == null || r.id().equals(d.region)) return;
                d.region = r.id();
                // Progress belongs to the current mission, so it is reset, while the per-region
                // stages in d.stage are kept.
                d.progress = 0;
                applyAttributes(p);
                p.sendSystemMessage(Component.literal("You are now from " + r.name() + ". " + r.bonusText())
                        .withStyle(ChatFormatting.GREEN));
                p.level().playSound(null, p.blockPosition(), SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 0.6f, 1.2f);
            }
            default -> { return; }
        }
        RpgNetwork.sync(p);
    }

    // ---- Missions --------------------------------------------------------------

    public static Mission activeMission(RpgData d) {
        // The active mission is the region's mission at index stage; returns null when the region
        // id is unknown or every mission of the region is done.
        Regions.Region r = Regions.get(d.region);
        if (r == null) return null;
        int s = d.stage(d.region);
        return s < r.missions().size() ? r.missions().get(s) : null;
    }

    /**
     * A target starting with # names a tag, e.g. "#minecraft:logs" tests tag membership; any other
     * target is compared to the holder's exact id.
     */
    public static <T> boolean matches(String target, Holder<T> holder, ResourceKey<? extends Registry<T>> registry) {
        if (target.startsWith("#"))
            return holder.is(TagKey.create(registry, ResourceLocation.parse(target.substring(1))));
        return holder.is(ResourceLocation.parse(target));
    }

    public static void progress(ServerPlayer p, Mission.Type type, Predicate<String> matcher, int amount) {
        RpgData d = data(p);
        Mission m = activeMission(d);
        // Counts only when the event type matches and the caller's matcher accepts the mission
        // target.
        if (m == null || m.type() != type || !matcher.test(m.target())) return;
        // Overshoot is not carried over, e.g. progress 3 on a count of 2 completes the mission and
        // complete resets progress to 0.
        d.progress += amount;
        if (d.progress >= m.count()) complete(p, d, m);
        else {
            // The true flag sends this to the action bar instead of chat.
            p.displayClientMessage(Component.literal("Mission: " + d.progress + "/" + m.count()).withStyle(ChatFormatting.YELLOW), true);
            RpgNetwork.sync(p);
        }
    }

    private static void complete(ServerPlayer p, RpgData d, Mission m) {
        // The stage advances first so activeMission already returns the next mission and the
        // finished check below sees the new stage.
        d.stage.put(d.region, d.stage(d.region) + 1);
        d.progress = 0;
        for (Mission.Reward r : m.rewards()) {
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(r.item()));
            ItemStack stack = new ItemStack(item, r.count());
            // Whatever does not fit in the inventory is dropped at the player's position.
            if (!p.getInventory().add(stack)) p.drop(stack, false);
        }
        p.sendSystemMessage(Component.literal("Mission complete! +" + m.xp() + " RPG xp and rewards.")
                .withStyle(ChatFormatting.AQUA));
        p.level().playSound(null, p.blockPosition(), SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 1f, 1f);
        Regions.Region r = Regions.get(d.region);
        if (r != null && d.stage(d.region) >= r.missions().size()) {
            p.sendSystemMessage(Component.literal("You finished every mission of " + r.name() + "! Pick another region to keep going.")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
        // Called last so the level-up message follows the completion message. addXp also syncs,
        // but at level 100 or for no xp it returns first, so complete syncs then itself.
        if (d.level >= RpgData.MAX_LEVEL || m.xp() <= 0) RpgNetwork.sync(p);
        else addXp(p, m.xp());
    }

    private RpgService() {
    }
}
