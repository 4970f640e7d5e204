// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe implements Recipe<RecipeInput> {
    protected final NonNullList<Ingredient> ingredients = NonNullList.create();
    protected final ItemStack result;
    /**
     * Unlike the real constructor, takes no type, group, category, experience or cooking time.
     */
    public AbstractCookingRecipe(Ingredient ingredient, ItemStack result) { ingredients.add(ingredient); this.result = result; }
    public NonNullList<Ingredient> getIngredients() { return ingredients; }
    public ItemStack getResultItem(HolderLookup.Provider r) { return result; }
}
