// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    private int angerTime;
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.MAX_HEALTH, 8).add(Attributes.ATTACK_DAMAGE, 4); }
    @Override protected void registerGoals() { goalSelector.addGoal(5, new MeleeAttackGoal(this, 1.0, true)); targetSelector.addGoal(3, new HurtByTargetGoal(this)); }
    /**
     * Any food item counts here; Minecraft limits wolf food to a meat item tag.
     */
    @Override public boolean isFood(ItemStack stack) { return stack.has(DataComponents.FOOD); }
    @Override protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack s = player.getItemInHand(hand);
        if (isTame()) {
            // Tamed wolves here are not healed by food, as they are in Minecraft.
            InteractionResult r = super.mobInteract(player, hand);
            if (r.consumesAction() || !isOwnedBy(player)) return r;
            setOrderedToSit(!isOrderedToSit()); navigation.stop(); setTarget(null);
            return InteractionResult.SUCCESS_NO_ITEM_USED;
        }
        if (!s.is(Items.BONE) || isAngry()) return super.mobInteract(player, hand);
        usePlayerItem(player, hand, s);
        if (random.nextInt(3) == 0) { tame(player); navigation.stop(); setTarget(null); setOrderedToSit(true); }
        level().broadcastEntityEvent(this, (byte) (isTame() ? 7 : 6));
        return InteractionResult.SUCCESS;
    }
    @Override protected void applyTamingSideEffects() { getAttribute(Attributes.MAX_HEALTH).setBaseValue(isTame() ? 40 : 8); setHealth(getMaxHealth()); }
    @Override public boolean hurt(DamageSource source, float amount) {
        if (!super.hurt(source, amount)) return false;
        setOrderedToSit(false);
        if (source.getEntity() instanceof Player p && !isOwnedBy(p)) { angerTime = 400 + random.nextInt(380); setTarget(p); }
        return true;
    }
    @Override protected void serverAiStep() { super.serverAiStep(); if (angerTime > 0) angerTime--; }
    public boolean isAngry() { return angerTime > 0; }
    /**
     * These values differ from Minecraft, where the angry angle is about 1.54 and the tamed angle
     * scales with pi.
     */
    public float getTailAngle() { return isAngry() ? 1.5F : isTame() ? 0.4F + 0.3F * getHealth() / getMaxHealth() : 0.63F; }
    /**
     * Always 0 here; Minecraft tilts the head while the wolf begs.
     */
    public float getHeadRollAngle(float partialTick) { return 0; }
    public float getBodyRollAngle(float partialTick, float offset) { return 0; }
    @Override public boolean canMate(Animal other) { return super.canMate(other) && isTame() && ((Wolf) other).isTame() && !isInSittingPose() && !((Wolf) other).isInSittingPose(); }
    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Wolf w = EntityType.WOLF.create(level);
        if (isTame()) { w.setOwnerUUID(getOwnerUUID()); w.setTame(true, true); }
        return w;
    }
}
