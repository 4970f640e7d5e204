package org.welreza.georgianrpg.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Headwear (the papakha). Its armour comes from the attribute modifiers ModItems gives it,
 * which apply while it sits in the head slot.
 */
public class CrownItem extends Item implements Equipable {
    public CrownItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Equipable also lets dispensers and shift-clicks put it on the head.
     */
    @Override
    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.HEAD;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Right-click wears it, swapping whatever was on the head into the hand.
        return swapWithEquipmentSlot(this, level, player, hand);
    }
}
