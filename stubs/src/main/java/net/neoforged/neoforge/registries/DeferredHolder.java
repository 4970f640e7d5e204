// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private Holder<R> holder;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    /**
     * Only this call sets the holder, while NeoForge's holder looks itself up in the registry on
     * access.
     */
    void bind(Holder<R> holder) { this.holder = holder; }
    @Override public R value() {
        if (holder == null) throw new IllegalStateException("Trying to access unbound value: " + key);
        return holder.value();
    }
    @SuppressWarnings("unchecked") @Override public T get() { return (T) value(); }
    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
}
