package org.welreza.georgianrpg.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.welreza.georgianrpg.client.RecipeBookScreen;

/**
 * The recipe book: right-click opens {@link RecipeBookScreen}.
 */
public class RecipeBookItem extends Item {
    public RecipeBookItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The screen class is only reached on the client side, so a dedicated server never
        // loads it.
        if (level.isClientSide()) {
            RecipeBookScreen.open();
        }
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
