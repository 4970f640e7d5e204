// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    private Entity owner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(Entity owner) { this.owner = owner; }
    public Entity getOwner() { return owner; }
    /**
     * Ignores shooter and inaccuracy: unlike Minecraft, no random spread is applied and the
     * shooter's own motion is not added.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        setYRot(yRot); setXRot(xRot); yRotO = yRot; xRotO = xRot;
        float p = xRot * Mth.DEG_TO_RAD, w = yRot * Mth.DEG_TO_RAD;
        setDeltaMovement(new Vec3(-Mth.sin(w) * Mth.cos(p), -Mth.sin((xRot + zOffset) * Mth.DEG_TO_RAD), Mth.cos(w) * Mth.cos(p)).normalize().scale(velocity));
    }
    protected boolean canHitEntity(Entity e) { return e != owner && e.isAlive() && !e.isSpectator(); }
    protected void onHit(HitResult r) { if (r instanceof EntityHitResult e) onHitEntity(e); else onHitBlock((BlockHitResult) r); }
    protected void onHitEntity(EntityHitResult result) {}
    protected void onHitBlock(BlockHitResult result) {}
}
