// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import java.util.stream.IntStream;

public final class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;
    private IntegerProperty(String name, int min, int max) { super(name); values = IntStream.rangeClosed(min, max).boxed().toList(); }
    /**
     * Skips the real checks that throw for a negative min or a max not above min.
     */
    public static IntegerProperty create(String name, int min, int max) { return new IntegerProperty(name, min, max); }
    public Collection<Integer> getPossibleValues() { return values; }
    public Optional<Integer> getValue(String s) { return values.stream().filter(v -> v.toString().equals(s)).findFirst(); }
}
