// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final boolean copyOnDeath;
    private AttachmentType(Builder<T> b) { defaultValue = b.defaultValue; copyOnDeath = b.copyOnDeath; }
    public static <S extends INBTSerializable<?>> Builder<S> serializable(Supplier<S> defaultValue) { return new Builder<>(defaultValue); }
    public T createDefault() { return defaultValue.get(); }
    public boolean copyOnDeath() { return copyOnDeath; }
    @SuppressWarnings("unchecked")
    public Tag serialize(T value, HolderLookup.Provider provider) { return ((INBTSerializable<Tag>) value).serializeNBT(provider); }
    @SuppressWarnings("unchecked")
    public T deserialize(Tag tag, HolderLookup.Provider provider) { T v = createDefault(); ((INBTSerializable<Tag>) v).deserializeNBT(provider, tag); return v; }
    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean copyOnDeath;
        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
        public Builder<T> copyOnDeath() { copyOnDeath = true; return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
