// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);
    interface RegistryLookup<T> extends HolderLookup<T> {}
    interface Provider {}
}
