// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class), lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    public int deathTime, hurtTime;
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining, lastHurtByMobTimestamp;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }
    public static AttributeSupplier.Builder createLivingAttributes() {
        AttributeSupplier.Builder b = AttributeSupplier.builder();
        for (Holder<Attribute> a : List.of(Attributes.MAX_HEALTH, Attributes.KNOCKBACK_RESISTANCE, Attributes.MOVEMENT_SPEED, Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS, Attributes.SCALE,
            Attributes.SAFE_FALL_DISTANCE, Attributes.JUMP_STRENGTH, Attributes.OXYGEN_BONUS, Attributes.WATER_MOVEMENT_EFFICIENCY)) b.add(a);
        return b;
    }
    @Override public void tick() {
        super.tick();
        yBodyRotO = yBodyRot; yHeadRotO = yHeadRot;
        if (hurtTime > 0) hurtTime--;
        if (isDeadOrDying()) tickDeath();
        effects.values().removeIf(e -> !e.tick(this, null));
        if (isUsingItem() && getItemInHand(usedHand) != useItem) stopUsingItem();
        if (isUsingItem()) {
            useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
            if (--useItemRemaining == 0 && !level().isClientSide()) completeUsingItem();
        }
        for (EquipmentSlot s : EquipmentSlot.values()) {
            ItemStack o = lastEquipment.getOrDefault(s, ItemStack.EMPTY), n = getItemBySlot(s);
            if (o == n) continue;
            o.forEachModifier(s, (a, m) -> { if (getAttribute(a) != null) getAttribute(a).removeModifier(m.id()); });
            n.forEachModifier(s, (a, m) -> { if (getAttribute(a) != null) getAttribute(a).addTransientModifier(m); });
            lastEquipment.put(s, n);
        }
        if (!isDeadOrDying() && !level().isClientSide()) serverAiStep();
        walkAnimation.update((float) Math.sqrt((getX() - xo) * (getX() - xo) + (getZ() - zo) * (getZ() - zo)) * 4, 0.4F);
    }
    protected void serverAiStep() {}
    protected void tickDeath() {
        if (++deathTime >= 20 && !level().isClientSide() && !isRemoved()) { level().broadcastEntityEvent(this, EntityEvent.POOF); remove(RemovalReason.KILLED); }
    }
    public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.getInstance(a); }
    public double getAttributeValue(Holder<Attribute> a) { return attributes.getValue(a); }
    public float getScale() { return (float) getAttributeValue(Attributes.SCALE); }
    @Override public float getBbWidth() { return super.getBbWidth() * getScale(); }
    @Override public float getBbHeight() { return super.getBbHeight() * getScale(); }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float a) { if (health > 0) setHealth(health + a); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public boolean isBaby() { return false; }
    public boolean isFallFlying() { return false; }
    public boolean onClimbable() { return false; }
    /**
     * Always true in this stub, unlike Minecraft, which traces a ray through blocks to the target.
     */
    public boolean hasLineOfSight(Entity e) { return true; }
    @Override public void setYHeadRot(float v) { yHeadRot = v; }
    /**
     * Replaces any running instance of the same effect and posts no event, unlike Minecraft, which
     * merges the new instance into the existing one.
     */
    public boolean addEffect(MobEffectInstance e) { effects.put(e.getEffect(), e); return true; }
    public boolean hasEffect(Holder<MobEffect> e) { return effects.containsKey(e); }
    public MobEffectInstance getEffect(Holder<MobEffect> e) { return effects.get(e); }
    public ItemStack getItemBySlot(EquipmentSlot s) { return equipment.getOrDefault(s, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot s, ItemStack stack) { equipment.put(s, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand h) { return getItemBySlot(getSlotForHand(h)); }
    public void setItemInHand(InteractionHand h, ItemStack stack) { setItemSlot(getSlotForHand(h), stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public void startUsingItem(InteractionHand hand) {
        if (getItemInHand(hand).isEmpty() || isUsingItem()) return;
        useItem = getItemInHand(hand); useItemRemaining = useItem.getUseDuration(this); usedHand = hand;
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public InteractionHand getUsedItemHand() { return usedHand; }
    public void releaseUsingItem() { if (isUsingItem()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining); stopUsingItem(); }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }
    protected void completeUsingItem() {
        ItemStack copy = useItem.copy(), r = useItem.getItem().finishUsingItem(useItem, level(), this);
        r = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, copy, useItemRemaining, r)).getResultStack();
        if (r != useItem) setItemInHand(usedHand, r);
        stopUsingItem();
    }
    /**
     * Counts as blocking from the first tick of use, unlike Minecraft, which waits until the item
     * has been in use for 5 ticks.
     */
    public boolean isBlocking() { return isUsingItem() && useItem.getItem().getUseAnimation(useItem) == UseAnim.BLOCK; }
    public boolean isInvulnerableTo(DamageSource source) { return source.is(DamageTypeTags.IS_FIRE) && getType().fireImmune(); }
    /**
     * Takes the posted amount straight off health, with no armor, absorption or invulnerability
     * window after a hit, unlike Minecraft. It also appends each accepted hit to level().records,
     * which Minecraft has no counterpart for.
     */
    @Override public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide() || !isAlive() || isInvulnerableTo(source)) return false;
        LivingIncomingDamageEvent ev = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        Vec3 p = source.getSourcePosition();
        if (ev.isCanceled() || ev.getAmount() > 0 && isBlocking() && p != null && getLookAngle().dot(p.subtract(position()).multiply(1, 0, 1)) > 0) return false;
        if (source.getEntity() instanceof LivingEntity l) { lastHurtByMob = l; lastHurtByMobTimestamp = tickCount; }
        hurtTime = 10;
        level().records.add("hurt " + ev.getAmount());
        setHealth(health - ev.getAmount());
        if (isDeadOrDying()) die(source);
        return true;
    }
    /**
     * Drops only what dropCustomDeathLoot drops, unlike Minecraft, which also rolls the entity's
     * loot table.
     */
    public void die(DamageSource source) {
        if (dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        if (level() instanceof ServerLevel s) dropCustomDeathLoot(s, source, true);
        level().broadcastEntityEvent(this, (byte) 3);
    }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    /**
     * Leaves vertical speed unchanged and posts no knockback event, unlike Minecraft, which lifts
     * an entity on the ground and fires a NeoForge event.
     */
    public void knockback(double strength, double x, double z) {
        strength *= 1 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        hasImpulse = true;
        Vec3 v = getDeltaMovement(), d = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2 - d.x, v.y, v.z / 2 - d.z);
    }
}
