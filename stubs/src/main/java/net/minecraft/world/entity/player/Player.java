// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    public int totalExperience;
    public boolean spectator;

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }
    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED).add(Attributes.LUCK).add(Attributes.BLOCK_BREAK_SPEED);
    }
    @Override public void tick() {
        super.tick();
        inventory.tick();
        cooldowns.tick();
        // Only the Post event is sent; NeoForge also sends a Pre event before the tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }
    public boolean isCreative() { return abilities.instabuild; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    @Override public boolean isSpectator() { return spectator; }
    @Override public boolean isInvulnerableTo(DamageSource source) { return abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY); }
    public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || canAlwaysEat || foodData.needsFood(); }
    public void displayClientMessage(Component message, boolean actionBar) {}
    @Override public ItemStack getItemBySlot(EquipmentSlot s) { return inventory.getItem(slot(s)); }
    @Override public void setItemSlot(EquipmentSlot s, ItemStack stack) { inventory.setItem(slot(s), stack); }
    private int slot(EquipmentSlot s) { return s == EquipmentSlot.MAINHAND ? inventory.selected : s == EquipmentSlot.OFFHAND ? 40 : s.isArmor() ? 36 + s.getIndex() : 41; }
    public ItemStack getProjectile(ItemStack weapon) {
        Predicate<ItemStack> p = ((ProjectileWeaponItem) weapon.getItem()).getAllSupportedProjectiles();
        // Scans slot 40 down to 0, so offhand and armor come first and higher slots beat lower
        // ones; Minecraft checks the hands and then scans up from slot 0.
        for (int i = 40; i >= 0; i--) if (p.test(inventory.getItem(i))) return inventory.getItem(i);
        return abilities.instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }
    public void giveExperiencePoints(int amount) {
        PlayerXpEvent.XpChange ev = NeoForge.EVENT_BUS.post(new PlayerXpEvent.XpChange(this, amount));
        // Only the running total grows; Minecraft also updates level, progress and score.
        if (!ev.isCanceled()) totalExperience += ev.getAmount();
    }
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // No throw motion or pickup delay, and the name flag is ignored, unlike Minecraft.
        ItemEntity e = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(e);
        return e;
    }
    public void attack(Entity target) {
        ItemStack w = getMainHandItem();
        DamageSource src = damageSources().playerAttack(this);
        float dmg = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        dmg += w.getItem().getAttackDamageBonus(target, dmg, src);
        // Crits here need only falling off the ground; Minecraft also needs a charged attack and
        // rules out water, climbing, blindness and sprinting.
        CriticalHitEvent ev = NeoForge.EVENT_BUS.post(new CriticalHitEvent(this, target, 1.5F, fallDistance > 0 && !onGround()));
        if (ev.isCriticalHit()) dmg *= ev.getDamageMultiplier();
        if (target.hurt(src, dmg) && target instanceof LivingEntity l) { w.getItem().hurtEnemy(w, l, this); w.getItem().postHurtEnemy(w, l, this); }
    }
    public void craft(ResourceLocation recipeId) {
        level().getRecipeManager().byKey(recipeId).ifPresent(r -> {
            ItemStack s = r.value().getResultItem(level().registryAccess()).copy();
            NeoForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(this, s));
            if (!inventory.add(s)) drop(s, false);
        });
    }
}
