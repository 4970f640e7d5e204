// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> c) { this.item = item; this.count = count; components = new HashMap<>(c); }
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item == null ? null : item.asItem(), count, item == null ? Map.of() : item.asItem().components); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && a.components.equals(b.components); }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public Holder<Item> getItemHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()); }
    public boolean is(Item i) { return getItem() == i; }
    public boolean is(TagKey<Item> tag) { return getItemHolder().is(tag); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public void consume(int n, LivingEntity e) { if (!(e instanceof Player p && p.getAbilities().instabuild)) shrink(n); }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) { return isEmpty() ? EMPTY : new ItemStack(item, n, components); }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T d) { T v = get(type); return v == null ? d : v; }
    @SuppressWarnings("unchecked") public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    public void hurtAndBreak(int n, LivingEntity e, EquipmentSlot slot) {
        // Unlike Minecraft, there is no Unbreaking reduction and no break event or sound, the
        // damage resets to 0 after a break, and the slot argument is unused.
        if (!has(DataComponents.MAX_DAMAGE) || e instanceof Player p && p.getAbilities().instabuild) return;
        set(DataComponents.DAMAGE, getDamageValue() + n);
        if (getDamageValue() >= getMaxDamage()) { shrink(1); set(DataComponents.DAMAGE, 0); }
    }
    /**
     * Adds no enchantment modifiers, and an empty ATTRIBUTE_MODIFIERS component hides the item
     * defaults; Minecraft falls back to the defaults when that list is empty.
     */
    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) { getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, getItem().getDefaultAttributeModifiers()).forEach(slot, action); }
    public Component getHoverName() { return getItem().getDescription(); }
    public int getUseDuration(LivingEntity e) { return getItem().getUseDuration(this, e); }
}
