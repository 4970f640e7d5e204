// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties p) { super(p); }
    /**
     * Concrete here, accepting any ArrowItem; in the game this method is abstract.
     */
    public Predicate<ItemStack> getAllSupportedProjectiles() { return s -> s.getItem() instanceof ArrowItem; }
    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean isCrit) {
        AbstractArrow a = (ammo.getItem() instanceof ArrowItem i ? i : (ArrowItem) Items.ARROW).createArrow(level, ammo, shooter, weapon);
        if (isCrit) a.setCritArrow(true);
        return a;
    }
}
