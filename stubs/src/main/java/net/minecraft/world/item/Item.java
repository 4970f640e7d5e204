// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage"), BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
    final Map<DataComponentType<?>, Object> components;
    private String descriptionId;
    /**
     * Shares the Properties map itself, so later Properties calls still change this item;
     * Minecraft builds a fixed component map here.
     */
    public Item(Properties p) { components = p.components; }
    public Item asItem() { return this; }
    public ItemAttributeModifiers getDefaultAttributeModifiers() { return ItemAttributeModifiers.EMPTY; }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack s = player.getItemInHand(hand);
        FoodProperties f = s.get(DataComponents.FOOD);
        if (f == null) return InteractionResultHolder.pass(s);
        if (!player.canEat(f.canAlwaysEat())) return InteractionResultHolder.fail(s);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(s);
    }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public ItemStack finishUsingItem(ItemStack s, Level level, LivingEntity e) {
        FoodProperties f = s.get(DataComponents.FOOD);
        if (f == null) return s;
        if (e instanceof Player p) p.getFoodData().eat(f);
        // Plays no eating sound or game event and awards no stat, unlike Minecraft.
        if (!level.isClientSide) for (FoodProperties.PossibleEffect pe : f.effects()) if (level.random.nextFloat() < pe.probability()) e.addEffect(pe.effect());
        s.consume(1, e);
        return s;
    }
    public int getUseDuration(ItemStack s, LivingEntity e) { FoodProperties f = s.get(DataComponents.FOOD); return f == null ? 0 : f.eatDurationTicks(); }
    public UseAnim getUseAnimation(ItemStack s) { return s.has(DataComponents.FOOD) ? UseAnim.EAT : UseAnim.NONE; }
    public void releaseUsing(ItemStack s, Level level, LivingEntity e, int timeLeft) {}
    public void onUseTick(Level level, LivingEntity e, ItemStack s, int remaining) {}
    public void inventoryTick(ItemStack s, Level level, Entity e, int slot, boolean selected) {}
    public float getAttackDamageBonus(Entity target, float damage, DamageSource source) { return 0; }
    public boolean hurtEnemy(ItemStack s, LivingEntity target, LivingEntity attacker) { return false; }
    public void postHurtEnemy(ItemStack s, LivingEntity target, LivingEntity attacker) {}
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    public String getDescriptionId() { return getOrCreateDescriptionId(); }
    protected String getOrCreateDescriptionId() { return descriptionId != null ? descriptionId : (descriptionId = "item." + BuiltInRegistries.ITEM.getKey(this).toString().replace(':', '.')); }
    public static class Properties {
        /**
         * Only the stack size of 64 is preset; Minecraft also presets common rarity, empty lore,
         * enchantments and attribute modifiers and a zero repair cost, so get(RARITY) is null
         * here.
         */
        final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties food(FoodProperties f) { return component(DataComponents.FOOD, f); }
        public Properties stacksTo(int n) { return component(DataComponents.MAX_STACK_SIZE, n); }
        public Properties durability(int d) { return component(DataComponents.MAX_DAMAGE, d).component(DataComponents.DAMAGE, 0).stacksTo(1); }
        public Properties fireResistant() { return component(DataComponents.FIRE_RESISTANT, net.minecraft.util.Unit.INSTANCE); }
        public Properties rarity(Rarity r) { return component(DataComponents.RARITY, r); }
        public Properties attributes(ItemAttributeModifiers m) { return component(DataComponents.ATTRIBUTE_MODIFIERS, m); }
        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) { return component(DataComponents.JUKEBOX_PLAYABLE, new JukeboxPlayable(song)); }
    }
}
