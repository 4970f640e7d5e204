// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    /**
     * The new entity gets no random toss motion, unlike Minecraft.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { this(EntityType.ITEM, level); setPos(x, y, z); item = stack.copy(); }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { item = stack; }
}
