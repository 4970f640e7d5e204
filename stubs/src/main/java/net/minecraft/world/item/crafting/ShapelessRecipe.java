// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe implements Recipe<RecipeInput> {
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;
    /**
     * Takes no group or category, unlike the real constructor.
     */
    public ShapelessRecipe(ItemStack result, NonNullList<Ingredient> ingredients) { this.result = result; this.ingredients = ingredients; }
    public NonNullList<Ingredient> getIngredients() { return ingredients; }
    public ItemStack getResultItem(HolderLookup.Provider r) { return result; }
}
