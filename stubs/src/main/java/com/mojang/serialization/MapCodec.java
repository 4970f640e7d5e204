// Host stand-in (Mojang library): only what the mod calls.
package com.mojang.serialization;
import java.util.function.Supplier;
public final class MapCodec<A> {
    public static <A> MapCodec<A> unit(Supplier<A> factory) { return new MapCodec<>(); }
}
