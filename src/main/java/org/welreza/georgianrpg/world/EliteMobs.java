package org.welreza.georgianrpg.world;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.ModItems;

/**
 * A few tougher warriors among the ordinary zombies and skeletons. An "elite" is scaled up,
 * has more health and knockback resistance and wears a papakha; an elite zombie also hits
 * harder, an elite skeleton fires harder and, the first time it sees a player target, summons
 * a pack of baby zombies. Elite status is stamped on the mob's persistent data when it spawns
 * and its stats are applied once when it joins the level, so it survives reloads without
 * re-rolling.
 */
@EventBusSubscriber(modid = GeorgianRPG.MODID)
public final class EliteMobs {

    /**
     * Persistent-data keys; they are saved with the mob, so the flags survive reloads.
     */
    private static final String ELITE = "georgianrpg_elite";
    /** Marks an elite that has already had its stats applied (allows permanent modifiers once). */
    private static final String APPLIED = "georgianrpg_elite_applied";
    /** Marks an elite skeleton that has already summoned its first wave. */
    private static final String SUMMONED = "georgianrpg_elite_summoned";

    /** Fraction of zombies/skeletons that spawn as an elite (ignored for spawner mobs/babies). */
    private static final float CHANCE = 0.12f;
    /** Child zombies summoned by an elite skeleton. */
    private static final int BABIES = 5;

    private EliteMobs() {}

    private static boolean isZombie(Mob mob) {
        return mob.getType() == EntityType.ZOMBIE || mob.getType() == EntityType.HUSK;
    }

    private static boolean isSkeleton(Mob mob) {
        return mob.getType() == EntityType.SKELETON || mob.getType() == EntityType.STRAY;
    }

    public static boolean isElite(Entity entity) {
        return entity instanceof Mob mob && mob.getPersistentData().getBoolean(ELITE);
    }

    // --- elite roll --------------------------------------------------------

    /** Roll for elite status on natural / world-gen spawns only. */
    @SubscribeEvent
    public static void spawn(FinalizeSpawnEvent event) {
        Mob mob = event.getEntity();
        MobSpawnType type = event.getSpawnType();
        // Spawners, eggs, commands and REINFORCEMENT spawns, including the skeleton's babies,
        // never become elite.
        if (type != MobSpawnType.NATURAL && type != MobSpawnType.CHUNK_GENERATION) return;
        if (!(isZombie(mob) || isSkeleton(mob))) return;
        // Babies are rejected before the roll, so they never consume a random value.
        if (mob.isBaby() || mob.getRandom().nextFloat() >= CHANCE) return;
        mob.getPersistentData().putBoolean(ELITE, true);
    }

    // --- apply elite stats once, on join -----------------------------------

    @SubscribeEvent
    public static void join(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) return;
        Entity entity = event.getEntity();
        if (entity instanceof Mob mob) {
            CompoundTag data = mob.getPersistentData();
            // APPLIED is set only after the stats are in place; add() also skips modifiers that
            // already exist, so a repeat cannot stack.
            if (data.getBoolean(ELITE) && !data.getBoolean(APPLIED)) {
                makeElite(mob);
                data.putBoolean(APPLIED, true);
            }
        } else if (entity instanceof AbstractArrow arrow) {
            // Elite skeleton arrows hit harder. Hostile arrows are fresh each shot, so this fires
            // per arrow; player arrows have a player owner and are untouched. Skip on chunk reload.
            if (!event.loadedFromDisk() && isElite(arrow.getOwner())) {
                // A base damage of 2.0 becomes 3.2. A null owner is not elite, so such arrows are
                // left unchanged.
                arrow.setBaseDamage(arrow.getBaseDamage() * 1.6);
            }
        }
    }

    private static void makeElite(Mob mob) {
        boolean zombie = isZombie(mob);
        // Adds to the base scale of 1.0, giving 1.25.
        add(mob, Attributes.SCALE,                "elite_scale",     0.25);   // ~25 % bigger
        add(mob, Attributes.MAX_HEALTH,           "elite_health",    zombie ? 20.0 : 16.0);
        if (zombie) {
            add(mob, Attributes.ATTACK_DAMAGE,    "elite_damage",    4.0);    // harder hits
        }
        add(mob, Attributes.KNOCKBACK_RESISTANCE, "elite_knockback", 0.30);   // harder to shove
        // Raising max health leaves current health unchanged, so refill it. A base-20 zombie
        // starts at 40.
        mob.setHealth(mob.getMaxHealth());

        // The elite's head wears the papakha, with a small chance to drop on death.
        mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.PAPAKHA.get()));
        // 8% chance. Any helmet the mob already had is replaced.
        mob.setDropChance(EquipmentSlot.HEAD, 0.08f);
    }

    private static void add(Mob mob, Holder<Attribute> attr, String name, double amount) {
        AttributeInstance inst = mob.getAttribute(attr);
        if (inst == null) return;
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, name);
        // The modifier id is fixed per attribute, so the same modifier is never added twice.
        if (inst.getModifier(id) != null) return; // already applied (re-joined after a reload)
        inst.addPermanentModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE));
    }

    // --- skeleton mini-summon + flame trail --------------------------------

    /** Every 10 ticks, mark each elite with flames and (for elite skeletons) summon children on first sight. */
    @SubscribeEvent
    public static void tick(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Runs about twice a second at 20 ticks per second, which keeps the per-entity cost low.
        if (entity.tickCount % 10 != 0) return;
        if (!(entity.level() instanceof ServerLevel level)) return;
        if (!isElite(entity)) return;
        // isElite is true only for a Mob, so this cast holds.
        Mob mob = (Mob) entity;
        if (!mob.isAlive()) return;

        // Small soul-fire sparks just above the head.
        level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, mob.getX(), mob.getY() + mob.getBbHeight() + 0.3, mob.getZ(),
                2, 0.15, 0.05, 0.15, 0.0);

        // Elite skeletons: summon a pack of baby zombies the first time they see a player target.
        if (!isSkeleton(mob)) return;
        if (mob.getPersistentData().getBoolean(SUMMONED)) return;
        if (!(mob.getTarget() instanceof Player target)) return;
        if (target.isCreative() || target.isSpectator() || !mob.hasLineOfSight(target)) return;

        // The flag is set before summoning and is persistent, so each skeleton summons at most
        // once in its lifetime, even across reloads.
        mob.getPersistentData().putBoolean(SUMMONED, true);
        summonBabies(level, mob, target);
    }

    private static void summonBabies(ServerLevel level, Mob caller, Player target) {
        for (int i = 0; i < BABIES; i++) {
            Zombie baby = EntityType.ZOMBIE.create(level);
            if (baby == null) continue;
            // The babies are spaced evenly on a circle of radius 1.8. Five of them sit 72 degrees
            // apart.
            double angle = 2 * Math.PI * i / BABIES;
            double dx = caller.getX() + Math.cos(angle) * 1.8;
            double dz = caller.getZ() + Math.sin(angle) * 1.8;
            baby.moveTo(dx, caller.getY(), dz, caller.getRandom().nextFloat() * 360f, 0f);
            // REINFORCEMENT keeps spawn() from rolling these as elites. setBaby comes after
            // finalizeSpawn, so the spawn's own roll cannot leave an adult.
            baby.finalizeSpawn(level, level.getCurrentDifficultyAt(baby.blockPosition()),
                    MobSpawnType.REINFORCEMENT, null);
            baby.setBaby(true);
            baby.setTarget(target);
            level.addFreshEntity(baby);
            // Each little zombie appears in a quick puff of smoke.
            level.sendParticles(ParticleTypes.POOF, dx, caller.getY() + 0.3, dz, 6, 0.2, 0.2, 0.2, 0.02);
        }
        // A null player means every nearby player hears the sound.
        level.playSound(null, caller.blockPosition(), SoundEvents.EVOKER_PREPARE_SUMMON,
                caller.getSoundSource(), 1f, 1f);
    }
}
