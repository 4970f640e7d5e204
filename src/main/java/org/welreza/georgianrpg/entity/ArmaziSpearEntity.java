/*
 * A thrown spear that strikes and explodes once, then flies back to its thrower. The dealtDamage
 * flag switches it from hitting to homing; it is set by an entity hit or after resting in a block
 * for more than 4 ticks. Once it is set, findHitEntity ignores entities. tick runs the homing
 * logic before the normal arrow tick, and if the owner is dead or spectating the spear drops as an
 * item (when pickup is allowed) and is discarded. explode runs only on the server and at most once
 * per spear, guarded by the exploded flag.
 */
package org.welreza.georgianrpg.entity;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.welreza.georgianrpg.ModEntities;
import org.welreza.georgianrpg.ModItems;

/**
 * The Armazi thrown spear. Leaves a flame trail in flight, explodes on impact
 * and then flies back to its owner like a loyalty trident.
 */
public class ArmaziSpearEntity extends AbstractArrow {
    /**
     * Direct damage to the entity struck, separate from the explosion.
     */
    private static final float DAMAGE = 15.0F;
    /**
     * Scales both the vertical correction and the pull toward the owner each tick.
     */
    private static final int LOYALTY = 3;       // return speed, trident-like
    private static final float EXPLOSION = 3.0F;
    /**
     * Ticks spent homing; only its zero value is read, to play the return sound once.
     */
    private int returnTicks;
    /**
     * Both hit paths call explode, so this flag limits the spear to one blast.
     */
    private boolean exploded;
    private boolean dealtDamage;

    public ArmaziSpearEntity(EntityType<? extends ArmaziSpearEntity> type, Level level) {
        super(type, level);
    }

    public ArmaziSpearEntity(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntities.ARMAZI_SPEAR.get(), owner, level, stack, null);
    }

    @Override
    public void tick() {
        // Past the embed point the spear no longer hurts - then it flies home.
        if (this.inGroundTime > 4) {
            this.dealtDamage = true;
        }
        Entity owner = this.getOwner();
        // isNoPhysics also qualifies, so once homing sets no-physics the return continues on every
        // following tick.
        if ((this.dealtDamage || this.isNoPhysics()) && owner != null) {
            if (!canReturnTo(owner)) {
                // Owner dead or spectating: nothing to fly back to.
                if (!level().isClientSide && this.pickup == AbstractArrow.Pickup.ALLOWED) {
                    // Dropped only on the server and only if pickup is allowed, so the item is not
                    // lost.
                    spawnAtLocation(this.getPickupItem(), 0.1F);
                }
                discard();
                return;
            }

            // No physics lets the spear pass through blocks on the way back.
            this.setNoPhysics(true);
            Vec3 back = owner.getEyePosition().subtract(this.position());
            // Shifts height by 0.015 × LOYALTY = 4.5% of the vertical gap each tick; an owner 10
            // blocks above lifts it 0.45.
            this.setPosRaw(this.getX(), this.getY() + back.y * 0.015 * LOYALTY, this.getZ());
            if (level().isClientSide) {
                // Matching yOld on the client avoids an interpolated jump from the raw position
                // change.
                this.yOld = this.getY();
            }
            // Speed decays by 5% each tick and gains 0.15 toward the owner's eyes.
            this.setDeltaMovement(this.getDeltaMovement().scale(0.95).add(back.normalize().scale(0.05 * LOYALTY)));
            if (this.returnTicks == 0) {
                this.playSound(SoundEvents.TRIDENT_RETURN, 10.0F, 1.0F);
            }
            this.returnTicks++;
        }
        // Runs after the return velocity is set, so this tick's movement already heads home.
        super.tick();
        // Particles are client-side only, and the trail stops while the spear is stuck.
        if (level().isClientSide && !inGround) {
            // A steady fire trail while in flight.
            for (int i = 0; i < 3; i++) {
                level().addParticle(ParticleTypes.FLAME,
                        this.getRandomX(0.3), this.getY() + this.random.nextDouble() * 0.3,
                        this.getRandomZ(0.3), 0.0, 0.01, 0.0);
            }
            if (random.nextInt(3) == 0) {
                level().addParticle(ParticleTypes.SMOKE, this.getX(), this.getY(), this.getZ(), 0.0, 0.02, 0.0);
            }
        }
    }

    @Override
    @Nullable
    protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
        // Returning null reports no entity on the path, so a spent or returning spear passes
        // through mobs.
        return this.dealtDamage ? null : super.findHitEntity(start, end);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        Entity owner = this.getOwner();
        this.dealtDamage = true;
        // With no owner, the spear itself is credited as the attacker.
        DamageSource damageSource = this.damageSources().trident(this, owner == null ? this : owner);
        target.hurt(damageSource, DAMAGE);
        explode();
        // Reverses and sharply slows the spear so it drops back from the target instead of passing
        // through.
        this.setDeltaMovement(this.getDeltaMovement().multiply(-0.01, -0.1, -0.01));
        this.playSound(SoundEvents.TRIDENT_HIT, 1.0F, 1.0F);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        // Embeds into the surface (normal arrow behaviour), then detonates.
        super.onHitBlock(result);
        // Runs after super so the spear has already embedded; the blast happens at its resting
        // position.
        explode();
    }

    private void explode() {
        if (!exploded && !level().isClientSide) {
            exploded = true;
            // No block damage.
            level().explode(this, this.getX(), this.getY(), this.getZ(), EXPLOSION,
                    Level.ExplosionInteraction.NONE);
        }
    }

    private static boolean canReturnTo(Entity owner) {
        if (!owner.isAlive()) {
            return false;
        }
        // Owners that are not players only need to be alive.
        return !(owner instanceof ServerPlayer serverPlayer) || !serverPlayer.isSpectator();
    }

    @Override
    protected void tickDespawn() {
        // A collectable spear never despawns; others despawn like normal arrows.
        if (this.pickup != AbstractArrow.Pickup.ALLOWED) {
            super.tickDespawn();
        }
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.ARMAZI_SPEAR.get());
    }

    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT_GROUND;
    }
}
