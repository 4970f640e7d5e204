// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class FinalizeSpawnEvent extends EntityEvent implements ICancellableEvent {
    private final MobSpawnType spawnType;
    /**
     * Only the entity and spawn type are kept, and the level, position, difficulty and spawn data
     * are dropped. NeoForge's event exposes all of them.
     */
    public FinalizeSpawnEvent(Mob entity, ServerLevelAccessor level, double x, double y, double z, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData) { super(entity); this.spawnType = spawnType; }
    @Override public Mob getEntity() { return (Mob) super.getEntity(); }
    public MobSpawnType getSpawnType() { return spawnType; }
}
