// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity implements SyncedDataHolder {
    private static int ids;
    private final EntityType<?> type;
    private Level level;
    private final int id = ++ids;
    public final RandomSource random = RandomSource.create();
    private UUID uuid = new UUID(random.nextLong(), random.nextLong());
    protected final SynchedEntityData entityData;
    private double x, y, z;
    public double xo, yo, zo, xOld, yOld, zOld;
    private float yRot, xRot;
    public float yRotO, xRotO, fallDistance;
    private Vec3 deltaMovement = Vec3.ZERO;
    public boolean hasImpulse, hurtMarked, noPhysics;
    private boolean noGravity, removed;
    public int tickCount;
    private CompoundTag persistentData = new CompoundTag();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public enum RemovalReason { KILLED, DISCARDED }

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level;
        SynchedEntityData.Builder b = new SynchedEntityData.Builder(this);
        defineSynchedData(b);
        entityData = b.build();
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    @Override public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}
    public void tick() {}
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return level.damageSources(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public boolean hurt(DamageSource source, float amount) { return false; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void playerTouch(Player player) {}
    public void sendSystemMessage(Component message) {}
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPosRaw(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setPos(double x, double y, double z) { setPosRaw(x, y, z); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; setOldPosAndRot(); }
    public void setOldPosAndRot() { xo = xOld = x; yo = yOld = y; zo = zOld = z; yRotO = yRot; xRotO = xRot; }
    public float getYRot() { return yRot; }
    public void setYRot(float v) { yRot = v; }
    public float getXRot() { return xRot; }
    public void setXRot(float v) { xRot = v; }
    public void setYHeadRot(float v) {}
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    /**
     * Always false in this stub, whereas Minecraft reports whether the last move ended on the
     * ground.
     */
    public boolean onGround() { return false; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean v) { noGravity = v; }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public double getEyeY() { return y + type.getEyeHeight() * getBbHeight() / type.getHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public AABB getBoundingBox() { double w = getBbWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
    public Vec3 getLookAngle() {
        float p = xRot * Mth.DEG_TO_RAD, w = yRot * Mth.DEG_TO_RAD;
        return new Vec3(-Mth.sin(w) * Mth.cos(p), -Mth.sin(p), Mth.cos(w) * Mth.cos(p));
    }
    /**
     * Walks from the eye along the look vector in 0.05-block steps, distance × 20 of them (5 gives
     * 100), and hits the first non-air block with face UP; Minecraft clips real shapes, finds the
     * true face and honours hitFluids.
     */
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 q = getEyePosition(), d = getLookAngle().scale(0.05);
        for (int i = 0; i < distance * 20; i++, q = q.add(d)) {
            BlockPos b = BlockPos.containing(q.x, q.y, q.z);
            if (!level.getBlockState(b).isAir()) return new BlockHitResult(q, Direction.UP, b, false);
        }
        return BlockHitResult.miss(q, Direction.UP, BlockPos.containing(q.x, q.y, q.z));
    }
    public double getRandomX(double scale) { return x + (2 * random.nextDouble() - 1) * getBbWidth() * scale; }
    public double getRandomZ(double scale) { return z + (2 * random.nextDouble() - 1) * getBbWidth() * scale; }
    public double distanceToSqr(Vec3 v) { return position().distanceToSqr(v); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void remove(RemovalReason reason) { removed = true; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public boolean isSpectator() { return false; }
    /**
     * isPassenger and isInWater always give false here, whereas Minecraft tracks vehicles and
     * water contact.
     */
    public boolean isPassenger() { return false; }
    public boolean isInWater() { return false; }
    /**
     * No pickup delay is set on the new item, unlike Minecraft's spawnAtLocation.
     */
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide()) return null;
        ItemEntity e = new ItemEntity(level, x, y + yOffset, z, stack);
        level.addFreshEntity(e);
        return e;
    }
    /**
     * No silence check here; Minecraft skips the sound for silent entities.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch); }
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.createDefault()); }
    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    @SuppressWarnings("unchecked")
    protected void copyAttachmentsFrom(Entity old, boolean all) {
        old.attachments.forEach((t, v) -> { AttachmentType<Object> a = (AttachmentType<Object>) t; if (all || t.copyOnDeath()) attachments.put(t, a.deserialize(a.serialize(v, level.registryAccess()), level.registryAccess())); });
    }
    @SuppressWarnings("unchecked")
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position goes in X, Y, Z doubles and the UUID as a string, unlike Minecraft's Pos list
        // and int-array UUID, so saved tags do not match.
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z); tag.putString("UUID", uuid.toString()); tag.put("NeoForgeData", persistentData.copy());
        CompoundTag a = new CompoundTag();
        attachments.forEach((t, v) -> a.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(t).toString(), ((AttachmentType<Object>) t).serialize(v, level.registryAccess())));
        tag.put("neoforge:attachments", a);
        addAdditionalSaveData(tag);
        return tag;
    }
    public void load(CompoundTag tag) {
        // Rotation is never saved, so loading always leaves yaw and pitch at zero.
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), 0, 0);
        uuid = UUID.fromString(tag.getString("UUID"));
        persistentData = tag.getCompound("NeoForgeData").copy();
        CompoundTag a = tag.getCompound("neoforge:attachments");
        for (String k : a.getAllKeys()) { AttachmentType<?> t = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(k)); attachments.put(t, t.deserialize(a.get(k), level.registryAccess())); }
        readAdditionalSaveData(tag);
    }
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
}
