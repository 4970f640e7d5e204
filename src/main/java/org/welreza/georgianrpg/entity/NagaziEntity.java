package org.welreza.georgianrpg.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.welreza.georgianrpg.ModEntities;

/**
 * Nagazi — the Georgian shepherd dog. It is a wolf in all its behaviour (taming,
 * sitting, anger, breeding); only its strength, spawn rule and offspring differ.
 */
public class NagaziEntity extends Wolf {
    public NagaziEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /**
     * A wolf's set with more health and a harder bite. Taming still sets the wolf's tame health.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Wolf.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2);
    }

    /** An animal's rule: on grass, in light. */
    public static boolean checkNagaziSpawnRules(EntityType<NagaziEntity> type, LevelAccessor level,
            MobSpawnType reason, BlockPos pos, RandomSource random) {
        return Animal.checkAnimalSpawnRules(type, level, reason, pos, random);
    }

    /**
     * Bred puppies are nagazi, not wolves; a tame parent's owner also owns the puppy.
     */
    @Override
    @Nullable
    public NagaziEntity getBreedOffspring(ServerLevel level, AgeableMob partner) {
        NagaziEntity pup = ModEntities.NAGAZI.get().create(level);
        if (pup != null && this.isTame()) {
            pup.setOwnerUUID(this.getOwnerUUID());
            // true applies the taming side effects (tame health).
            pup.setTame(true, true);
        }
        return pup;
    }
}
