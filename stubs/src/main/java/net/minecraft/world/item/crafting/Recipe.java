// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public interface Recipe<T extends RecipeInput> {
    ItemStack getResultItem(HolderLookup.Provider registries);
    NonNullList<Ingredient> getIngredients();
}
