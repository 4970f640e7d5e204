// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core;
public interface RegistryAccess extends HolderLookup.Provider {
    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) { return new RegistryAccess() {}; }
}
