// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private final Builder b;
    private final List<ItemStack> items = new ArrayList<>();
    private CreativeModeTab(Builder b) { this.b = b; }
    public static Builder builder() { return new Builder(); }
    public ItemStack getIconItem() { return b.icon.get(); }
    /**
     * Keeps duplicate stacks, where Minecraft throws on one added twice.
     */
    public void buildContents(ItemDisplayParameters params) { items.clear(); b.generator.accept(params, items::add); }
    public Collection<ItemStack> getDisplayItems() { return items; }
    public record ItemDisplayParameters(boolean hasPermissions, HolderLookup.Provider holders) {}
    public interface Output { void accept(ItemStack stack); }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters params, Output output); }
    public static class Builder {
        Component title;
        Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        DisplayItemsGenerator generator = (p, o) -> {};
        public Builder title(Component c) { title = c; return this; }
        /**
         * Ignores its tabs; Minecraft keeps them to place this tab after them.
         */
        @SafeVarargs public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; }
        public Builder icon(Supplier<ItemStack> s) { icon = s; return this; }
        public Builder displayItems(DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
