// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY), armor = NonNullList.withSize(4, ItemStack.EMPTY), offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;
    public Inventory(Player player) { this.player = player; }
    public ItemStack getItem(int slot) {
        for (NonNullList<ItemStack> c : compartments) { if (slot < c.size()) return c.get(slot); slot -= c.size(); }
        return ItemStack.EMPTY;
    }
    public void setItem(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> c : compartments) { if (slot < c.size()) { c.set(slot, stack); return; } slot -= c.size(); }
    }
    /**
     * An empty stack gives true here; Minecraft returns false for it.
     */
    public boolean add(ItemStack s) {
        // Tops up every matching main stack in list order; Minecraft tries the selected slot and
        // offhand first.
        for (ItemStack i : items) if (!s.isEmpty() && ItemStack.isSameItemSameComponents(i, s) && i.getCount() < i.getMaxStackSize()) {
            int n = Math.min(s.getCount(), i.getMaxStackSize() - i.getCount()); i.grow(n); s.shrink(n);
        }
        for (int k = 0; k < items.size() && !s.isEmpty(); k++) if (items.get(k).isEmpty()) { items.set(k, s.copy()); s.setCount(0); }
        return s.isEmpty();
    }
    public void removeItem(ItemStack stack) {
        for (NonNullList<ItemStack> c : compartments) for (int k = 0; k < c.size(); k++) if (c.get(k) == stack) { c.set(k, ItemStack.EMPTY); return; }
    }
    public boolean contains(ItemStack s) { return compartments.stream().flatMap(List::stream).anyMatch(i -> !i.isEmpty() && ItemStack.isSameItemSameComponents(i, s)); }
    public void tick() {
        for (NonNullList<ItemStack> c : compartments) for (int k = 0; k < c.size(); k++) if (!c.get(k).isEmpty()) c.get(k).getItem().inventoryTick(c.get(k), player.level(), player, k, selected == k);
    }
}
