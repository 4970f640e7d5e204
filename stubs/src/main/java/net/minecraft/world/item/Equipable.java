// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface Equipable {
    EquipmentSlot getEquipmentSlot();
    /**
     * Skips Minecraft's binding-curse and identical-item checks.
     */
    default InteractionResultHolder<ItemStack> swapWithEquipmentSlot(Item item, Level level, Player p, InteractionHand hand) {
        ItemStack s = p.getItemInHand(hand), worn = p.getItemBySlot(getEquipmentSlot());
        p.setItemSlot(getEquipmentSlot(), s.copy());
        return InteractionResultHolder.sidedSuccess(p.getAbilities().instabuild ? s : worn, level.isClientSide());
    }
}
