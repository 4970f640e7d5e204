// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core;
import java.util.Objects;
import net.minecraft.resources.ResourceKey;
public interface RegistryAccess extends HolderLookup.Provider {
    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);
    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new RegistryAccess() {
            @SuppressWarnings("unchecked") @Override public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
                return (Registry<E>) Objects.requireNonNull(registries.get(key.location()), key.location().toString());
            }
        };
    }
}
