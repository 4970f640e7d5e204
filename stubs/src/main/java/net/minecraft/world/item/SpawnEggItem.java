// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;
    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties p) { super(p); this.defaultType = defaultType; }
    /**
     * Ignores the stack; Minecraft reads its entity data first.
     */
    public EntityType<?> getType(ItemStack s) { return defaultType; }
    public InteractionResult useOn(UseOnContext c) {
        if (!(c.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack s = c.getItemInHand();
        if (getType(s).spawn(level, c.getClickedPos().relative(c.getClickedFace()), MobSpawnType.SPAWN_EGG) != null) s.consume(1, c.getPlayer());
        return InteractionResult.CONSUME;
    }
}
