/*
 * Connects game events to the RPG system. Login, respawn and dimension changes reapply attributes
 * where needed and push a full sync. Vanilla XP gains, eating, crafting, block breaking and kills
 * feed RpgService, where progress calls pass a matcher for the item, block or entity holder
 * involved. Damage, crit, death and tick handlers apply skill effects read from the player's
 * RpgData. The per-player hits and lastHurtTick fields and the static bouncing flag carry state
 * between these handlers, and an operator-only /rpg command adds XP or resets progress.
 */
package org.welreza.georgianrpg.rpg;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.welreza.georgianrpg.GeorgianRPG;

/** Gameplay hooks: mission progress, stat effects and skill effects. */
@EventBusSubscriber(modid = GeorgianRPG.MODID)
public final class RpgEvents {
    private RpgEvents() {}

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent e) {
        // The ServerPlayer pattern limits the work to the server side.
        if (e.getEntity() instanceof ServerPlayer p) {
            RpgService.applyAttributes(p);
            RpgNetwork.sync(p);
        }
    }

    @SubscribeEvent
    public static void respawn(PlayerEvent.PlayerRespawnEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) {
            RpgService.applyAttributes(p);
            // Runs after applyAttributes, so the refill uses whatever max health those attributes
            // set.
            p.setHealth(p.getMaxHealth());
            RpgNetwork.sync(p);
        }
    }

    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent e) {
        // A dimension change only needs a resync; attributes are left alone.
        if (e.getEntity() instanceof ServerPlayer p) RpgNetwork.sync(p);
    }

    // --- mission progress ------------------------------------------------

    @SubscribeEvent
    public static void xp(PlayerXpEvent.XpChange e) {
        if (e.getEntity() instanceof ServerPlayer p && e.getAmount() > 0) {
            // Only gains count, doubled: a vanilla gain of 7 XP grants 14 RPG XP, while spending
            // XP on enchanting is ignored.
            RpgService.addXp(p, e.getAmount() * 2);
        }
    }

    @SubscribeEvent
    public static void eat(LivingEntityUseItemEvent.Finish e) {
        if (e.getEntity() instanceof ServerPlayer p) {
            ItemStack s = e.getItem();
            // Only stacks with a food component count, so other items finished with use, such as
            // potions, do not advance EAT missions.
            if (!s.has(DataComponents.FOOD)) return;
            RpgService.progress(p, Mission.Type.EAT,
                    t -> RpgService.matches(t, s.getItemHolder(), Registries.ITEM), 1);
        }
    }

    @SubscribeEvent
    public static void craft(PlayerEvent.ItemCraftedEvent e) {
        if (e.getEntity() instanceof ServerPlayer p) {
            ItemStack s = e.getCrafting();
            RpgService.progress(p, Mission.Type.CRAFT,
                    t -> RpgService.matches(t, s.getItemHolder(), Registries.ITEM), Math.max(1, s.getCount()));
        }
    }

    @SubscribeEvent
    public static void breakBlock(BlockEvent.BreakEvent e) {
        // Creative-mode breaks never count toward missions.
        if (e.getPlayer() instanceof ServerPlayer p && !p.isCreative()) {
            BlockState state = e.getState();
            // Crops below full growth are ignored, so only ripe harvests count as BREAK progress.
            if (state.getBlock() instanceof CropBlock crop && !crop.isMaxAge(state)) return;
            RpgService.progress(p, Mission.Type.BREAK,
                    t -> RpgService.matches(t, state.getBlockHolder(), Registries.BLOCK), 1);
        }
    }

    // --- combat effects --------------------------------------------------

    private static boolean bouncing; // guards against ricochet recursion

    /**
     * LOW priority makes these multipliers apply to the amount left by normal-priority handlers.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void damage(LivingIncomingDamageEvent e) {
        LivingEntity victim = e.getEntity();
        if (victim.level().isClientSide) return;

        // defensive passives on players
        if (victim instanceof ServerPlayer p) {
            RpgData d = RpgService.data(p);
            // Recorded before any reduction, so even fully resisted damage delays the regeneration
            // passive.
            d.lastHurtTick = p.tickCount;
            // Defensive multipliers stack: a 10-point fall with both skills becomes 10 × 0.90 ×
            // 0.50 = 4.5.
            if (d.has(Skill.IRON_SKIN)) e.setAmount(e.getAmount() * 0.90F);
            if (d.has(Skill.FEATHER_FALL) && e.getSource().is(DamageTypeTags.IS_FALL)) {
                e.setAmount(e.getAmount() * 0.50F);
            }
        }

        if (!(e.getSource().getEntity() instanceof ServerPlayer p)) return;
        // Requiring the player to be the direct entity excludes projectiles and other indirect
        // damage from the offensive skills.
        if (e.getSource().getDirectEntity() != p) return; // direct hits only
        RpgData d = RpgService.data(p);

        // Offensive multipliers stack too: an 8-point hit with Berserker and Executioner both
        // active becomes 8 × 1.25 × 1.5 = 15.
        if (d.has(Skill.BERSERKER) && p.getHealth() < p.getMaxHealth() * 0.3F) {
            e.setAmount(e.getAmount() * 1.25F);
        }
        if (d.has(Skill.EXECUTIONER) && victim.getHealth() < victim.getMaxHealth() * 0.25F) {
            e.setAmount(e.getAmount() * 1.5F);
        }
        // Short-circuiting means hits only increments when Ricochet applies and no bounce is in
        // progress, so qualifying hits 2, 4, 6 bounce and hits 1, 3, 5 do not; the bounce deals
        // 40% of the already multiplied amount.
        if (d.has(Skill.RICOCHET) && !bouncing && ++d.hits % 2 == 0) {
            bounce(p, victim, e.getAmount() * 0.4F);
        }
    }

    /**
     * Picks the nearest living entity to the struck one, excluding it and the player, that is
     * either an Enemy or was last hurt by this player. The box is a cube of 4 blocks, and the
     * squared-distance check below 16 trims it to a sphere of radius 4.
     */
    private static void bounce(ServerPlayer p, LivingEntity from, float amount) {
        LivingEntity next = null;
        double best = 16.0D; // squared range 4 blocks
        for (LivingEntity l : p.level().getEntitiesOfClass(LivingEntity.class,
                from.getBoundingBox().inflate(4.0D), l -> l != from && l != p && l.isAlive()
                        && (l instanceof Enemy || l.getLastHurtByMob() == p))) {
            double dist = l.distanceToSqr(from);
            if (dist < best) { best = dist; next = l; }
        }
        if (next == null) return;
        // The nested hurt fires the damage event again with this player as the direct entity, so
        // the flag stops that event from starting another bounce; finally clears it even if hurt
        // throws.
        bouncing = true;
        try {
            // Because the source is a player attack, the nested damage event still applies
            // Berserker, Executioner and the target's defensive skills to the bounced amount.
            next.hurt(p.damageSources().playerAttack(p), amount);
        } finally {
            bouncing = false;
        }
        // Particles are centred at the target's mid-height.
        p.serverLevel().sendParticles(ParticleTypes.CRIT, next.getX(), next.getY() + next.getBbHeight() / 2.0F,
                next.getZ(), 10, 0.3D, 0.3D, 0.3D, 0.2D);
    }

    @SubscribeEvent
    public static void crit(CriticalHitEvent e) {
        if (e.isCriticalHit() && e.getEntity() instanceof ServerPlayer p
                && RpgService.data(p).has(Skill.CRIT_MASTERY)) {
            // Multiplies whatever multiplier is already set, so a vanilla 1.5 crit becomes 1.875.
            e.setDamageMultiplier(e.getDamageMultiplier() * 1.25F);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void death(LivingDeathEvent e) {
        LivingEntity dead = e.getEntity();
        if (dead.level().isClientSide) return;

        if (dead instanceof ServerPlayer p) {
            RpgData d = RpgService.data(p);
            long now = p.level().getGameTime();
            // Triggers only when the cooldown has passed and the damage type can be blocked by
            // invulnerability; damage in the bypass tag still kills.
            if (d.has(Skill.SECOND_WIND) && now >= d.secondWindReadyAt
                    && !e.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
                // Cancelling the death event keeps the player alive, and health is then set to 8
                // points (four hearts).
                e.setCanceled(true);
                p.setHealth(8.0F);
                // 20 ticks × 60 × 5 = 6000 ticks of game time.
                d.secondWindReadyAt = now + 20L * 60 * 5; // 5-minute cooldown
                p.serverLevel().sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                        p.getX(), p.getY() + 1.0D, p.getZ(), 40, 0.5D, 0.8D, 0.5D, 0.3D);
                p.level().playSound(null, p.blockPosition(), SoundEvents.TOTEM_USE,
                        SoundSource.PLAYERS, 0.7F, 1.3F);
                p.sendSystemMessage(Component.literal("Second Wind! (ready again in 5 minutes)"));
                // Sent so the client sees the new cooldown time.
                RpgNetwork.sync(p);
            }
            // Player deaths end here, so killing another player never counts as KILL progress.
            return;
        }

        // getEntity is the causing entity, so unlike the combat skills, kills by projectile also
        // count.
        if (e.getSource().getEntity() instanceof ServerPlayer p) {
            RpgService.progress(p, Mission.Type.KILL,
                    t -> RpgService.matches(t, dead.getType().builtInRegistryHolder(), Registries.ENTITY_TYPE), 1);
            // 2.0 health is one heart per kill.
            if (RpgService.data(p).has(Skill.BLOODTHIRST)) p.heal(2.0F);
        }
    }

    // --- regeneration passive --------------------------------------------

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post e) {
        // Checked every 80 ticks, that is every 4 seconds at 20 ticks per second.
        if (e.getEntity() instanceof ServerPlayer p && p.tickCount % 80 == 0) {
            RpgData d = RpgService.data(p);
            // Heals half a heart only when more than 100 ticks have passed since the last damage
            // taken.
            if (d.has(Skill.REGENERATION) && p.tickCount - d.lastHurtTick > 100
                    && p.getHealth() < p.getMaxHealth() && p.isAlive()) {
                p.heal(1.0F);
            }
        }
    }

    // --- commands --------------------------------------------------------

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent e) {
        // Requires permission level 2. Both subcommands act on the executing player, so
        // getPlayerOrException makes them fail when run from a non-player source.
        e.getDispatcher().register(Commands.literal("rpg")
                .requires(s -> s.hasPermission(2))
                .then(Commands.literal("addxp").then(Commands.argument("amount", IntegerArgumentType.integer(1))
                        .executes(c -> {
                            ServerPlayer p = c.getSource().getPlayerOrException();
                            RpgService.addXp(p, IntegerArgumentType.getInteger(c, "amount"));
                            return 1;
                        })))
                .then(Commands.literal("reset").executes(c -> {
                    ServerPlayer p = c.getSource().getPlayerOrException();
                    // A fresh RpgData's saved tag resets every persistent field in the existing
                    // attachment to its default, while the transient fields keep their values.
                    p.getData(RpgNetwork.DATA).load(new RpgData().save());
                    RpgService.applyAttributes(p);
                    RpgNetwork.sync(p);
                    c.getSource().sendSuccess(() -> Component.literal("RPG progress reset"), false);
                    return 1;
                })));
    }
}
