package org.welreza.georgianrpg.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Base class for the custom monsters. An attack plays a fixed-length clip
 * during which the mob stays in place; damage is dealt on the server at the
 * clip's impact ticks, and the attack id is synced to clients so the renderer
 * animates the same clip.
 */
public abstract class AnimatedMonster extends Monster {
    /** Synced: 0 = none, otherwise 1..N = currently playing attack id. */
    public static final EntityDataAccessor<Integer> ATTACK =
            SynchedEntityData.defineId(AnimatedMonster.class, EntityDataSerializers.INT);

    /**
     * Times are in ticks. impacts are attack ticks counted from 1; damageMul is indexed in step
     * with impacts and must be at least as long. cone is the full angle in degrees. trigger is the
     * largest centre distance at which the attack may start.
     */
    public record AttackSpec(String anim, int length, int[] impacts,
                             float[] damageMul, double radius, float cone,
                             double knockback, double launchUp,
                             int cooldown, double trigger) {}

    /**
     * Set to 0 at start and incremented before impacts are checked, so an impact at tick 0 never
     * fires.
     */
    private int attackTick;
    private int attackCooldown;
    /** Client-side: tickCount when the current attack started (animation sync). */
    public int clientAttackStart = -1000;

    protected AnimatedMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** Natural spawns are blocked during the day; otherwise the usual monster rules apply. */
    public static boolean checkNightSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Only natural and chunk-generation spawns are blocked by day; every other spawn reason
        // follows the normal monster rules.
        boolean natural = reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION;
        if (natural && level.getLevel().isDay()) {
            return false;
        }
        return Monster.checkMonsterSpawnRules(type, level, reason, pos, random);
    }

    protected abstract AttackSpec[] attacks();
    public abstract int deathTicks();
    /** Hook called on the server when an attack begins. */
    protected void onAttackStart(AttackSpec spec) {}
    /** Hook called on the server at each impact, after damage is dealt. */
    protected void onImpact(AttackSpec spec, int index, Vec3 forward) {}
    /** Hook called on the server every tick an attack is playing. */
    protected void onAttackTick(AttackSpec spec, int tick) {}

    public int getAttackId() {
        return entityData.get(ATTACK);
    }

    public boolean isAttacking() {
        return getAttackId() != 0;
    }

    public AttackSpec attack(int id) {
        // Ids are 1-based: id 1 is attacks()[0]. Id 0 means no attack and must not be passed.
        return attacks()[id - 1];
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ATTACK, 0);
    }

    /**
     * Start a random attack whose trigger range reaches the target and put
     * attacks on that attack's cooldown. Returns false if nothing should
     * happen (already attacking, on cooldown, or no attack reaches from here).
     */
    boolean tryStartAttack(LivingEntity target) {
        // Only one attack at a time. Cooldown is counted from the attack's start, so a cooldown
        // shorter than the clip is already spent when it ends.
        if (isAttacking() || attackCooldown > 0) {
            return false;
        }
        double dist = distanceTo(target);
        List<Integer> pool = new ArrayList<>();
        AttackSpec[] specs = attacks();
        for (int i = 0; i < specs.length; i++) {
            if (dist <= specs[i].trigger()) {
                pool.add(i + 1);
            }
        }
        if (pool.isEmpty()) {
            return false;
        }
        // Each attack in reach is equally likely.
        int id = pool.get(random.nextInt(pool.size()));
        entityData.set(ATTACK, id);
        attackTick = 0;
        attackCooldown = attack(id).cooldown();
        onAttackStart(attack(id));
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        // All attack state lives on the server; clients only see the synced ATTACK id.
        if (level().isClientSide()) {
            return;
        }
        // Cooldown counts down before the idle early return, so it keeps running between attacks.
        if (attackCooldown > 0) {
            attackCooldown--;
        }
        int id = getAttackId();
        if (id == 0) {
            return;
        }
        // A dying mob drops its attack at once, so no further impacts land.
        if (isDeadOrDying()) {
            entityData.set(ATTACK, 0);
            return;
        }
        AttackSpec spec = attack(id);
        attackTick++;
        // Rooted in place for the whole clip.
        getNavigation().stop();
        onAttackTick(spec, attackTick);
        // A tick listed twice in impacts strikes twice, each with its own damage multiplier.
        for (int i = 0; i < spec.impacts().length; i++) {
            if (spec.impacts()[i] == attackTick) {
                impact(spec, i);
            }
        }
        // Impacts listed past length never fire.
        if (attackTick >= spec.length()) {
            entityData.set(ATTACK, 0);
        }
    }

    private void impact(AttackSpec spec, int index) {
        // Face the target at the moment of impact.
        LivingEntity target = getTarget();
        if (target != null) {
            // atan2 minus 90 turns the angle into Minecraft yaw, where 0 faces +Z. A target due +Z
            // gives 90-90 = 0, and forward below is (0, 0, 1).
            float yaw = (float) (Mth.atan2(target.getZ() - getZ(), target.getX() - getX())
                    * Mth.RAD_TO_DEG) - 90.0F;
            setYRot(yaw);
            yBodyRot = yaw;
            yHeadRot = yaw;
        }
        float yRad = getYRot() * Mth.DEG_TO_RAD;
        Vec3 forward = new Vec3(-Mth.sin(yRad), 0.0, Mth.cos(yRad));
        // The cosine of the half angle: a 90 degree cone gives about 0.707, and an extra target
        // must have dot(direction, forward) at least that.
        double halfCone = Math.cos(Math.toRadians(spec.cone() / 2.0));
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * spec.damageMul()[index];
        DamageSource src = damageSources().mobAttack(this);
        List<LivingEntity> hit = level().getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(spec.radius()),
                e -> e != this && e.isAlive() && e.getClass() != this.getClass());
        for (LivingEntity e : hit) {
            if (e instanceof Player p && (p.isCreative() || p.isSpectator())) {
                continue;
            }
            // Reach is measured horizontally; height is limited only by the inflated bounding box.
            Vec3 toE = e.position().subtract(position()).multiply(1, 0, 1);
            double reach = spec.radius() + e.getBbWidth() / 2.0F;
            boolean isTarget = e == target;
            if (isTarget) {
                reach += 0.5;  // a little extra reach for the intended victim
            }
            if (toE.lengthSqr() > reach * reach) {
                continue;
            }
            // Cone gates only extra targets; the intended victim is always
            // struck once it is inside reach.
            if (!isTarget && toE.lengthSqr() > 1.0D && toE.normalize().dot(forward) < halfCone) {
                continue;
            }
            if (e.hurt(src, damage)) {
                // Knockback pushes opposite the given direction, so passing -forward sends victims
                // along forward.
                e.knockback(spec.knockback(), -forward.x, -forward.z);
                if (spec.launchUp() > 0.0) {
                    e.setDeltaMovement(e.getDeltaMovement().add(0, spec.launchUp(), 0));
                }
                // Marks the victim so the velocity change is sent to clients.
                e.hurtMarked = true;
            }
        }
        onImpact(spec, index, forward);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (key == ATTACK && level().isClientSide() && getAttackId() != 0) {
            // The client records the start tick so the renderer can play the clip from its first
            // frame.
            clientAttackStart = this.tickCount;
        }
    }

    @Override
    protected void tickDeath() {
        // Removal waits deathTicks() so the death clip can finish. Only the server removes the
        // mob.
        deathTime++;
        if (deathTime >= deathTicks() && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, EntityEvent.POOF);
            remove(RemovalReason.KILLED);
        }
    }

    /** Melee goal that holds still while an animated attack is playing. */
    public static class AnimatedAttackGoal extends MeleeAttackGoal {
        private final AnimatedMonster mob;

        public AnimatedAttackGoal(AnimatedMonster mob, double speed) {
            // true: keeps chasing the target even when it is out of sight.
            super(mob, speed, true);
            this.mob = mob;
        }

        @Override
        public void tick() {
            LivingEntity target = mob.getTarget();
            // While a clip plays, vanilla chasing and attacking are skipped entirely; the mob only
            // turns to look.
            if (mob.isAttacking()) {
                mob.getNavigation().stop();
                if (target != null) {
                    mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
                }
                return;
            }
            super.tick();
        }

        @Override
        protected void checkAndPerformAttack(LivingEntity target) {
            // Start an animated attack instead of vanilla's instant hit.
            mob.tryStartAttack(target);
        }
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Damage is dealt by impact(); never by instant contact.
        return false;
    }
}
