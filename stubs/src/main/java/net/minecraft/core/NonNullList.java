// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core;
import java.util.ArrayList;
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() { return new NonNullList<>(); }
    public static <E> NonNullList<E> withSize(int size, E defaultValue) { NonNullList<E> l = create(); l.addAll(java.util.Collections.nCopies(size, defaultValue)); return l; }
}
