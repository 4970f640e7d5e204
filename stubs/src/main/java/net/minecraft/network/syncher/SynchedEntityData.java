// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.network.syncher;
import java.util.*;
public class SynchedEntityData {
    private static int nextId;
    private final SyncedDataHolder owner;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
    private SynchedEntityData(SyncedDataHolder owner) { this.owner = owner; }
    /**
     * The class argument is ignored and ids come from one global counter, unlike Minecraft, which
     * numbers them per entity class.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(nextId++, serializer); }
    @SuppressWarnings("unchecked") public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key); }
    public <T> void set(EntityDataAccessor<T> key, T value) { if (!Objects.equals(values.put(key, value), value)) owner.onSyncedDataUpdated(key); }
    public static class Builder {
        private final SynchedEntityData data;
        public Builder(SyncedDataHolder owner) { data = new SynchedEntityData(owner); }
        public <T> Builder define(EntityDataAccessor<T> key, T value) { data.values.put(key, value); return this; }
        public SynchedEntityData build() { return data; }
    }
}
