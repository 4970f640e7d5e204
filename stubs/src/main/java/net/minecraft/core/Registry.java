// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    public final Map<TagKey<T>, Set<ResourceLocation>> tags = new HashMap<>();
    public Class<?> bootstrapClass;
    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { registry.add(id, value); return value; }
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) { return registry.add(id, value); }
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) { return registry.add(key.location(), value); }
    /**
     * Registration is never frozen here, whereas the game's registries reject new entries after
     * freezing.
     */
    private Holder.Reference<T> add(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        Holder.Reference<T> h = createIntrusiveHolder(value);
        h.key = ResourceKey.create(key, id);
        byId.put(id, h);
        return h;
    }
    /**
     * The first read loads the bootstrap class once, and its static fields register the entries;
     * the game bootstraps all registries at startup instead.
     */
    private Registry<T> boot() {
        Class<?> c = bootstrapClass;
        bootstrapClass = null;
        if (c != null) try { Class.forName(c.getName(), true, c.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        return this;
    }
    public Holder.Reference<T> createIntrusiveHolder(T value) { return byValue.computeIfAbsent(value, Holder.Reference::new); }
    public T get(ResourceLocation id) {
        Holder.Reference<T> h = boot().byId.getOrDefault(id, byId.get(defaultKey));
        return h == null ? null : h.value();
    }
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = boot().byValue.get(value);
        return h != null && h.key != null ? h.key.location() : defaultKey;
    }
    public boolean containsKey(ResourceLocation id) { return boot().byId.containsKey(id); }
    public Holder<T> wrapAsHolder(T value) { Holder<T> h = boot().byValue.get(value); return h != null ? h : Holder.direct(value); }
    public Set<ResourceLocation> keySet() { return boot().byId.keySet(); }
    public Stream<T> stream() { return boot().byId.values().stream().map(Holder::value); }
    @Override public Iterator<T> iterator() { return stream().iterator(); }
    public HolderLookup.RegistryLookup<T> asLookup() { return k -> Optional.ofNullable(boot().byId.get(k.location())); }
}
