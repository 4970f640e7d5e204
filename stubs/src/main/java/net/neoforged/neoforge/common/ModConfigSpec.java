// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;
import org.slf4j.LoggerFactory;

/**
 * Values here reach each ConfigValue only when correct runs, so get() returns the default until
 * then. NeoForge's values read the loaded config and throw if asked before it is loaded.
 */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
    @Override public boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path);
            Object read = raw == null ? null : v.check.apply(raw);
            if (read == null) read = v.defaultValue;
            if (!read.equals(raw)) {
                if (raw != null) LoggerFactory.getLogger(ModConfigSpec.class).warn("Invalid config value {} = {}, corrected to {}", v.path, raw, read);
                config.set(v.path, read);
                config.setComment(v.path, v.comment);
                changed = true;
            }
            v.accept(read);
        }
        return changed;
    }
    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        public Builder comment(String... comment) { this.comment = " " + String.join("\n ", comment); return this; }
        private <V extends ConfigValue<?>> V add(V v) { values.add(v); comment = null; return v; }
        public <T> ConfigValue<T> define(String path, T defaultValue) { return add(new ConfigValue<>(path, comment, defaultValue, o -> defaultValue.getClass().isInstance(o) ? o : null)); }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, comment, defaultValue)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, comment, defaultValue, min, max)); }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Supplier<T> newElementSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, comment, defaultValue, o -> o instanceof List<?> l ? l.stream().filter(elementValidator).toList() : null));
        }
        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }
    public static class ConfigValue<T> implements Supplier<T> {
        final String path, comment;
        final T defaultValue;
        final Function<Object, Object> check;
        T value;
        ConfigValue(String path, String comment, T defaultValue, Function<Object, Object> check) { this.path = path; this.comment = comment; this.defaultValue = this.value = defaultValue; this.check = check; }
        @SuppressWarnings("unchecked") void accept(Object read) { value = (T) read; }
        @Override public T get() { return value; }
    }
    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(String path, String comment, boolean defaultValue) { super(path, comment, defaultValue, o -> o instanceof Boolean ? o : null); }
        @Override public boolean getAsBoolean() { return get(); }
    }
    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(String path, String comment, int defaultValue, int min, int max) { super(path, comment, defaultValue, o -> o instanceof Number n && n.doubleValue() == n.longValue() ? (int) Math.max(min, Math.min(max, n.longValue())) : null); }
        @Override public int getAsInt() { return get(); }
    }
}
