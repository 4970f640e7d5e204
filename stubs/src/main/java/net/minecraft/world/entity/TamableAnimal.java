// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame, sitting;
    private UUID ownerUUID;
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public boolean isTame() { return tame; }
    public void setTame(boolean tame, boolean applyTamingSideEffects) { this.tame = tame; if (applyTamingSideEffects) applyTamingSideEffects(); }
    protected void applyTamingSideEffects() {}
    public void tame(Player player) { setTame(true, true); ownerUUID = player.getUUID(); }
    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(UUID id) { ownerUUID = id; }
    public LivingEntity getOwner() { return level().entities.stream().filter(e -> e.getUUID().equals(ownerUUID) && e instanceof LivingEntity).map(e -> (LivingEntity) e).findFirst().orElse(null); }
    public boolean isOwnedBy(LivingEntity e) { return e.getUUID().equals(ownerUUID); }
    public boolean isOrderedToSit() { return sitting; }
    public void setOrderedToSit(boolean sit) { sitting = sit; }
    /**
     * Returns the sit order itself, unlike Minecraft, which keeps a separate pose flag set through
     * setInSittingPose.
     */
    public boolean isInSittingPose() { return sitting; }
}
