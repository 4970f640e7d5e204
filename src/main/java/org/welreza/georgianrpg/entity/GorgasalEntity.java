package org.welreza.georgianrpg.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Gorgasal — the boss of the Crimson Valley. It stands dormant until a player
 * comes near or hurts it, plays its waking clip, then fights with three attacks.
 */
public class GorgasalEntity extends AnimatedMonster {
    /** Synced: 0 = dormant, 1 = waking, 2 = fighting. */
    private static final EntityDataAccessor<Integer> STATE =
            SynchedEntityData.defineId(GorgasalEntity.class, EntityDataSerializers.INT);
    public static final int DORMANT = 0, WAKING = 1, FIGHTING = 2;
    /** Length of the "active" clip: three seconds. */
    private static final int WAKE_TICKS = 60;
    private static final double WAKE_RANGE = 12.0;

    /** The slash cuts in front; the stomp and the spin hit all round (fields as in DeviEntity). */
    private static final AttackSpec[] ATTACKS = {
            new AttackSpec("attack_slash", 24, new int[]{12}, new float[]{1.0F},
                    4.0, 100.0F, 1.2, 0.1, 30, 4.5),
            new AttackSpec("attack_stomp", 32, new int[]{20}, new float[]{1.3F},
                    5.0, 360.0F, 1.5, 0.6, 60, 4.0),
            new AttackSpec("attack_spin", 40, new int[]{12, 22, 32}, new float[]{0.6F, 0.6F, 0.6F},
                    4.5, 360.0F, 1.0, 0.2, 70, 4.0)
    };

    /** Server-side: ticks spent waking so far. */
    private int wakeTick;
    /** Client-side: tickCount when the waking clip started (animation sync). */
    public int clientWakeStart = -1000;

    public GorgasalEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 400.0)
                .add(Attributes.ATTACK_DAMAGE, 16.0)
                .add(Attributes.MOVEMENT_SPEED, 0.26)
                .add(Attributes.ARMOR, 12.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 40.0);
    }

    public int getState() {
        return entityData.get(STATE);
    }

    private boolean fighting() {
        return getState() == FIGHTING;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STATE, DORMANT);
    }

    @Override
    protected AttackSpec[] attacks() {
        return ATTACKS;
    }

    /** Three seconds for the death clip. */
    @Override
    public int deathTicks() {
        return 60;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Moving and attacking wait until the boss is fighting.
        this.goalSelector.addGoal(2, new AnimatedAttackGoal(this, 1.0) {
            @Override
            public boolean canUse() {
                return fighting() && super.canUse();
            }

            @Override
            public boolean canContinueToUse() {
                return fighting() && super.canContinueToUse();
            }
        });
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8) {
            @Override
            public boolean canUse() {
                return fighting() && super.canUse();
            }
        });
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            return;
        }
        int state = getState();
        if (state == DORMANT && !level().getEntitiesOfClass(Player.class,
                getBoundingBox().inflate(WAKE_RANGE),
                p -> !p.isCreative() && !p.isSpectator() && distanceTo(p) <= WAKE_RANGE).isEmpty()) {
            wake();
        } else if (state == WAKING && ++wakeTick >= WAKE_TICKS) {
            entityData.set(STATE, FIGHTING);
        }
        // Rooted in place until the waking clip has played.
        if (!fighting()) {
            getNavigation().stop();
        }
    }

    private void wake() {
        entityData.set(STATE, WAKING);
        wakeTick = 0;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        // Any damage taken while dormant wakes it.
        if (hurt && getState() == DORMANT && !level().isClientSide()) {
            wake();
        }
        return hurt;
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (key == STATE && level().isClientSide() && getState() == WAKING) {
            // The renderer times the "active" clip from here, so it starts at its first frame.
            clientWakeStart = this.tickCount;
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("State", getState());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A boss saved while waking wakes again from the start of the clip.
        entityData.set(STATE, tag.getInt("State"));
    }
}
