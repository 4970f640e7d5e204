/*
 * Food or drink item that picks the drink or eat animation from a flag. After the normal eating
 * logic has consumed the stack, it gives a survival-mode player an optional leftover item.
 */
package org.welreza.georgianrpg.item;

import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/**
 * An edible item with a custom animation and optional leftover item.
 */
public class GeorgianFoodItem extends Item {
    private final boolean drink;
    /**
     * Supplies the leftover item; null means the food leaves nothing behind.
     */
    private final Supplier<? extends ItemLike> leftover;

    public GeorgianFoodItem(Item.Properties properties, boolean drink, Supplier<? extends ItemLike> leftover) {
        super(properties);
        this.drink = drink;
        this.leftover = leftover;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return drink ? UseAnim.DRINK : UseAnim.EAT;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (leftover != null && entity instanceof Player player && !player.getAbilities().instabuild) {
            ItemStack rest = new ItemStack(leftover.get());
            // When the last item was eaten the hand would be empty, so the leftover is returned to
            // take the stack's place in that hand.
            if (result.isEmpty()) return rest;
            // Otherwise the leftover goes into the inventory, and it is dropped into the world
            // when the inventory has no room.
            if (!player.getInventory().add(rest)) player.drop(rest, false);
        }
        return result;
    }
}
