package org.welreza.georgianrpg.entity;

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
 * Devi — a hulking giant from Georgian folklore: slow, tough, and hits hard
 * with two heavy swings.
 */
public class DeviEntity extends AnimatedMonster {
    /**
     * Fields in order: clip, length, impact ticks, damage multipliers, radius, cone, knockback,
     * launch, cooldown, trigger. The smash hits hard straight ahead; the sweep is weaker but
     * covers a half circle.
     */
    private static final AttackSpec[] ATTACKS = {
            new AttackSpec("attack_smash", 30, new int[]{18}, new float[]{1.5F},
                    3.0, 90.0F, 1.2, 0.6, 50, 3.5),
            new AttackSpec("attack_sweep", 26, new int[]{14}, new float[]{1.0F},
                    3.5, 180.0F, 2.0, 0.2, 40, 4.0)
    };

    public DeviEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 120.0)
                .add(Attributes.ATTACK_DAMAGE, 12.0)
                .add(Attributes.MOVEMENT_SPEED, 0.24)
                .add(Attributes.ARMOR, 6.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected AttackSpec[] attacks() {
        return ATTACKS;
    }

    /** Two seconds for the death clip. */
    @Override
    public int deathTicks() {
        return 40;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new AnimatedAttackGoal(this, 1.0));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // true: the target must be in sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
