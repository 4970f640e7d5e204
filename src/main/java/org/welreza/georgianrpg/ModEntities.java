/*
 * Declares five entity types in a deferred register that GeorgianRPG attaches to the mod bus. Each
 * holder's supplier builds its type only at registration, so `.get()` works only after that, for
 * example inside the attribute, spawn-placement and renderer events. Sizes are hitbox width and
 * height in blocks, and tracking ranges are in chunks. The spear is MISC with a slower sync
 * interval; the mobs are MONSTER except Nagazi, which is CREATURE.
 */
package org.welreza.georgianrpg;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.welreza.georgianrpg.entity.ArmaziSpearEntity;
import org.welreza.georgianrpg.entity.DeviEntity;
import org.welreza.georgianrpg.entity.GorgasalEntity;
import org.welreza.georgianrpg.entity.NagaziEntity;
import org.welreza.georgianrpg.entity.WinkaEntity;

/** Entity types. Attributes are registered in {@link GeorgianRPG}. */
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, GeorgianRPG.MODID);

    /**
     * Update interval 20 sends position sync every 20 ticks, and the client interpolates in
     * between. The string passed to build matches the registry name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ArmaziSpearEntity>> ARMAZI_SPEAR =
            ENTITY_TYPES.register("armazi_spear", () -> EntityType.Builder.<ArmaziSpearEntity>of(
                            ArmaziSpearEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F)
                    .clientTrackingRange(4)
                    .updateInterval(20)
                    .build("armazi_spear"));

    /**
     * A 2.2 by 4.0 block hitbox with eyes at 3.6, 90% of its height. It needs open space to spawn
     * and move.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DeviEntity>> DEVI =
            ENTITY_TYPES.register("devi", () -> EntityType.Builder.<DeviEntity>of(
                            DeviEntity::new, MobCategory.MONSTER)
                    .sized(2.2F, 4.0F)
                    .eyeHeight(3.6F)
                    .clientTrackingRange(10)
                    .build("devi"));

    public static final DeferredHolder<EntityType<?>, EntityType<WinkaEntity>> WINKA =
            ENTITY_TYPES.register("winka", () -> EntityType.Builder.<WinkaEntity>of(
                            WinkaEntity::new, MobCategory.MONSTER)
                    .sized(0.8F, 1.7F)
                    .eyeHeight(1.4F)
                    .clientTrackingRange(8)
                    .build("winka"));

    /**
     * CREATURE category counts Nagazi against the passive-mob cap rather than the monster cap.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NagaziEntity>> NAGAZI =
            ENTITY_TYPES.register("nagazi", () -> EntityType.Builder.<NagaziEntity>of(
                            NagaziEntity::new, MobCategory.CREATURE)
                    .sized(0.95F, 1.25F)
                    .eyeHeight(1.0F)
                    .clientTrackingRange(10)
                    .build("nagazi"));

    /**
     * fireImmune means fire and lava do no damage, and the mob does not render burning.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GorgasalEntity>> GORGASAL =
            ENTITY_TYPES.register("gorgasal", () -> EntityType.Builder.<GorgasalEntity>of(
                            GorgasalEntity::new, MobCategory.MONSTER)
                    .sized(1.8F, 5.4F)
                    .eyeHeight(4.8F)
                    .fireImmune()
                    .clientTrackingRange(12)
                    .build("gorgasal"));

    private ModEntities() {
    }
}
