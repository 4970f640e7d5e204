// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

import java.util.Arrays;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected final PathNavigation navigation = new PathNavigation();
    protected final LookControl lookControl = new LookControl(this);
    private LivingEntity target;
    private boolean persistenceRequired;
    private final float[] dropChances = new float[7];

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); Arrays.fill(dropChances, 0.085F); registerGoals(); }
    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16).add(Attributes.ATTACK_KNOCKBACK); }
    protected void registerGoals() {}
    @Override protected void serverAiStep() { targetSelector.tick(); goalSelector.tick(); lookControl.tick(); }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setBaby(boolean baby) {}
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData data) {
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(this, level, getX(), getY(), getZ(), difficulty, spawnType, data));
        return data;
    }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances[slot.ordinal()] = chance; }
    public float getEquipmentDropChance(EquipmentSlot slot) { return dropChances[slot.ordinal()]; }
    /**
     * Ignores recentlyHit, unlike Minecraft, where a drop chance of 1 or less needs a recent
     * player hit.
     */
    @Override protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        for (EquipmentSlot s : EquipmentSlot.values()) if (random.nextFloat() < dropChances[s.ordinal()]) spawnAtLocation(getItemBySlot(s), 0);
    }
    public boolean isWithinMeleeAttackRange(LivingEntity e) { return getBoundingBox().inflate(0.83, 0, 0.83).intersects(e.getBoundingBox()); }
    /**
     * Deals only ATTACK_DAMAGE, unlike Minecraft, which also applies attack knockback and
     * enchantment effects.
     */
    public boolean doHurtTarget(Entity e) { return e.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
    @Override public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
