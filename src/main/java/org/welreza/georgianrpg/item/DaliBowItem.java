/*
 * Bow whose arrows fly straight and hit harder. It lets BowItem build the projectile, then turns
 * off its gravity and doubles an arrow's base damage. It also sets a persistent-data flag so other
 * code can recognise shots from this bow.
 */
package org.welreza.georgianrpg.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Dali — forest bow that shoots arrows which ignore gravity (fly straight),
 * with double damage.  Sets "georgianrpg_dali" in the projectile's persistent data.
 */
public class DaliBowItem extends BowItem {

    /**
     * Key of the boolean flag written into each projectile's persistent data.
     */
    public static final String TAG = "georgianrpg_dali";

    public DaliBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon,
                                          ItemStack ammo, boolean isCrit) {
        Projectile p = super.createProjectile(level, shooter, weapon, ammo, isCrit);
        p.setNoGravity(true);
        if (p instanceof AbstractArrow arrow) {
            // Multiplies whatever base damage the arrow already has, so a plain arrow's 2.0
            // becomes 4.0.
            arrow.setBaseDamage(arrow.getBaseDamage() * 2.0);
        }
        p.getPersistentData().putBoolean(TAG, true);
        return p;
    }
}
