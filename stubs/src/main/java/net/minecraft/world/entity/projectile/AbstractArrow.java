// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
    public Pickup pickup = Pickup.DISALLOWED;
    protected boolean inGround;
    protected int inGroundTime;
    private int life;
    private double baseDamage = 2.0;
    private ItemStack pickupItemStack = getDefaultPickupItem();
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItem, ItemStack weapon) {
        this(type, level);
        pickupItemStack = pickupItem.copy();
        moveTo(owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), owner.getYRot(), owner.getXRot());
        setOwner(owner);
        if (owner instanceof Player) pickup = Pickup.ALLOWED;
    }
    protected abstract ItemStack getDefaultPickupItem();
    protected SoundEvent getDefaultHitGroundSoundEvent() { return SoundEvents.ARROW_HIT; }
    public ItemStack getPickupItem() { return pickupItemStack.copy(); }
    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double d) { baseDamage = d; }
    /**
     * Does nothing here; in Minecraft a crit arrow adds a random bonus to its damage.
     */
    public void setCritArrow(boolean crit) {}
    public boolean isNoPhysics() { return noPhysics; }
    public void setNoPhysics(boolean v) { noPhysics = v; }
    @Override public void tick() {
        if (noPhysics) inGround = false;
        if (inGround) { inGroundTime++; tickDespawn(); return; }
        inGroundTime = 0;
        Vec3 v = getDeltaMovement(), to = position().add(v);
        BlockPos bp = BlockPos.containing(to.x, to.y, to.z);
        EntityHitResult e = noPhysics ? null : findHitEntity(position(), to);
        if (e != null) onHit(e);
        else if (!noPhysics && !level().getBlockState(bp).isAir()) onHit(new BlockHitResult(to, Direction.UP, bp, false));
        if (isRemoved() || inGround) return;
        v = getDeltaMovement();
        setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
        // Drag is always 0.99 here; Minecraft slows arrows in water by 0.6.
        setDeltaMovement(v.scale(0.99).add(0, isNoGravity() || noPhysics ? 0 : -0.05, 0));
    }
    protected void tickDespawn() { if (++life >= 1200) discard(); }
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        Entity best = null;
        for (Entity e : level().getEntities(this, getBoundingBox().inflate(getDeltaMovement().length() + 1), this::canHitEntity)) {
            Vec3 hit = e.getBoundingBox().inflate(0.3).clip(from, to).orElse(null);
            if (hit != null && (best == null || from.distanceToSqr(hit) < from.distanceToSqr(best.position()))) best = e;
        }
        return best == null ? null : new EntityHitResult(best);
    }
    @Override protected void onHitEntity(EntityHitResult result) {
        Entity owner = getOwner();
        // Burning arrows do not set the target on fire here, as they do in Minecraft.
        if (result.getEntity().hurt(damageSources().arrow(this, owner == null ? this : owner), (int) Math.ceil(getDeltaMovement().length() * baseDamage))) discard();
        else setDeltaMovement(getDeltaMovement().scale(-0.1));
    }
    @Override protected void onHitBlock(BlockHitResult result) {
        setPos(result.getLocation().x, result.getLocation().y, result.getLocation().z);
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
        playSound(getDefaultHitGroundSoundEvent(), 1.0F, 1.0F);
    }
    @Override public void playerTouch(Player player) {
        if (level().isClientSide() || !(inGround || noPhysics)) return;
        // No brief wait after impact before pickup, which Minecraft enforces with its shake timer.
        if (pickup == Pickup.ALLOWED && player.getInventory().add(getPickupItem()) || pickup == Pickup.CREATIVE_ONLY && player.isCreative()) discard();
    }
}
