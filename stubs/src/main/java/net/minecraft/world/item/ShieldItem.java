// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft, not Equipable and not repairable with planks.
 */
public class ShieldItem extends Item {
    public ShieldItem(Properties p) { super(p); }
    public InteractionResultHolder<ItemStack> use(Level level, Player p, InteractionHand hand) { p.startUsingItem(hand); return InteractionResultHolder.consume(p.getItemInHand(hand)); }
    public UseAnim getUseAnimation(ItemStack s) { return UseAnim.BLOCK; }
    public int getUseDuration(ItemStack s, LivingEntity e) { return 72000; }
}
