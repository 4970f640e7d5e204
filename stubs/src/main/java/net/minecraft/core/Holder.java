// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
public interface Holder<T> {
    T value();
    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    default boolean is(ResourceLocation id) { return unwrapKey().map(k -> k.location().equals(id)).orElse(false); }
    default boolean is(TagKey<T> tag) {
        Registry<?> r = BuiltInRegistries.REGISTRY.get(tag.registry().location());
        return unwrapKey().map(k -> r.tags.getOrDefault(tag, Set.of()).contains(k.location())).orElse(false);
    }
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }
    record Direct<T>(T value) implements Holder<T> {}
    class Reference<T> implements Holder<T> {
        ResourceKey<T> key;
        private final T value;
        Reference(T value) { this.value = value; }
        @Override public T value() { return value; }
        /**
         * An unbound key gives empty here; the game's reference throws.
         */
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
    }
}
