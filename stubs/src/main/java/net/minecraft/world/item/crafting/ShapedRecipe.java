// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe implements Recipe<RecipeInput> {
    private final int width, height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;
    /**
     * Built from width, height and a flat list, not the real ShapedRecipePattern.
     */
    public ShapedRecipe(int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) { this.width = width; this.height = height; this.ingredients = ingredients; this.result = result; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public NonNullList<Ingredient> getIngredients() { return ingredients; }
    public ItemStack getResultItem(HolderLookup.Provider r) { return result; }
}
