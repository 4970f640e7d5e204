package org.welreza.georgianrpg.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.welreza.georgianrpg.entity.ArmaziSpearEntity;

/**
 * Armazi spear — a sword that is also thrown like a trident: hold right-click to
 * aim, release to throw (see {@link ArmaziSpearEntity}).
 */
public class ArmaziSpearItem extends GeorgianSwordItem {
    /** Ticks the spear must be held back before a release throws it. */
    private static final int MIN_DRAW = 10;
    private static final float SPEED = 2.5F;

    public ArmaziSpearItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    /** Held until released, like a trident. */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Like a trident, a spear one point from breaking is not thrown.
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1) {
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Held ticks are the full duration minus what is left of it.
        if (!(entity instanceof Player player) || getUseDuration(stack, entity) - timeLeft < MIN_DRAW) {
            return;
        }
        if (!level.isClientSide()) {
            // Worn before the entity copies the stack, so the returning spear keeps the wear.
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
            ArmaziSpearEntity spear = new ArmaziSpearEntity(level, player, stack);
            // No roll offset; 1.0 is the inaccuracy.
            spear.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, SPEED, 1.0F);
            // A creative player keeps the spear; the thrown copy is for creative pickup only.
            if (player.hasInfiniteMaterials()) {
                spear.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
            }
            level.addFreshEntity(spear);
            if (!player.hasInfiniteMaterials()) {
                player.getInventory().removeItem(stack);
            }
        }
    }
}
