// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
    /**
     * Carries no potion effects, unlike Minecraft's tipped arrows.
     */
    public Arrow(Level level, LivingEntity owner, ItemStack pickupItem, ItemStack weapon) { super(EntityType.ARROW, owner, level, pickupItem, weapon); }
    @Override protected ItemStack getDefaultPickupItem() { return new ItemStack(Items.ARROW); }
}
