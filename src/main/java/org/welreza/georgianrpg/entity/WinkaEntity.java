/*
 * Defines a small, fast hostile mob on the shared AnimatedMonster base, supplying its two attack
 * specs, its attribute set and its AI goals. In the goal selector, lower priority numbers win, so
 * the attack goal at 2 outranks strolling and looking around. The target goals choose first
 * whoever hurt it, then the nearest visible player.
 */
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
 * Winka — a small, quick forest creature of Georgian folklore that claws
 * and bites.
 */
public class WinkaEntity extends AnimatedMonster {
    /** The claw rakes twice; the bite is one sharper, narrower hit (fields as in DeviEntity). */
    private static final AttackSpec[] ATTACKS = {
            new AttackSpec("attack_claw", 14, new int[]{5, 10}, new float[]{0.7F, 0.7F},
                    1.8, 90.0F, 0.4, 0.0, 20, 2.2),
            new AttackSpec("attack_bite", 12, new int[]{6}, new float[]{1.3F},
                    1.5, 60.0F, 0.2, 0.0, 24, 1.8)
    };

    public WinkaEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Uses the monster defaults with a quarter of Devi's 120 health and a faster base speed,
        // 0.32 against Devi's 0.24.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.ATTACK_DAMAGE, 5.0)
                .add(Attributes.MOVEMENT_SPEED, 0.32)
                .add(Attributes.FOLLOW_RANGE, 24.0);
    }

    @Override
    protected AttackSpec[] attacks() {
        // The claw's hits at ticks 5 and 10 give a multiplier sum of 1.4, against the bite's
        // single 1.3. The bite also has the smaller radius, 1.5, and a 60-degree cone.
        return ATTACKS;
    }

    /** A second and a half for the death clip. */
    @Override
    public int deathTicks() {
        return 30;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The chase speed of 1.2 is higher than the 1.0 that Devi and Gorgasal pass.
        this.goalSelector.addGoal(2, new AnimatedAttackGoal(this, 1.2));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Because this target goal is at priority 1, hitting back at whoever hurt it wins over the
        // nearest-player goal at 2.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // true: the target must be in sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
