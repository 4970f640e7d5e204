// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Properties p) { super(p); }
    public InteractionResultHolder<ItemStack> use(Level level, Player p, InteractionHand hand) {
        ItemStack s = p.getItemInHand(hand);
        if (p.getProjectile(s).isEmpty()) return InteractionResultHolder.fail(s);
        p.startUsingItem(hand);
        return InteractionResultHolder.consume(s);
    }
    /**
     * Unlike Minecraft, releasing the bow neither damages it nor plays a sound or awards a stat.
     */
    public void releaseUsing(ItemStack s, Level level, LivingEntity e, int timeLeft) {
        if (!(e instanceof Player p)) return;
        ItemStack ammo = p.getProjectile(s);
        float power = getPowerForTime(getUseDuration(s, e) - timeLeft);
        if (ammo.isEmpty() || power < 0.1) return;
        if (!level.isClientSide) {
            Projectile a = createProjectile(level, p, s, ammo, power == 1f);
            a.shootFromRotation(p, p.getXRot(), p.getYRot(), 0f, power * 3f, 1f);
            level.addFreshEntity(a);
        }
        ammo.consume(1, p);
    }
    public static float getPowerForTime(int ticks) { float f = ticks / 20f; return Math.min((f * f + f * 2) / 3, 1f); }
    public int getUseDuration(ItemStack s, LivingEntity e) { return 72000; }
    public UseAnim getUseAnimation(ItemStack s) { return UseAnim.BOW; }
}
