// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);
    private final ItemStack[] items;
    Ingredient(ItemStack[] items) { this.items = items; }
    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }
    public ItemStack[] getItems() { return items; }
    public boolean isEmpty() { return items.length == 0; }
    /**
     * EMPTY matches nothing here, not even an empty stack, which the real Ingredient accepts.
     */
    public boolean test(ItemStack s) { return s != null && Arrays.stream(items).anyMatch(i -> s.is(i.getItem())); }
}
