// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Registrations only go into a static map keyed by item, where a later call for the same item
 * replaces the earlier one; NeoForge hands them to the game's item color registry.
 */
public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    public static class Item extends RegisterColorHandlersEvent {
        public static final Map<net.minecraft.world.item.Item, ItemColor> COLORS = new HashMap<>();
        public void register(ItemColor color, ItemLike... items) { for (ItemLike i : items) COLORS.put(i.asItem(), color); }
    }
}
