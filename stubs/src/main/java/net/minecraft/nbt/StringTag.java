// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.nbt;
import java.io.*;
public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    @Override public byte getId() { return TAG_STRING; }
    @Override public StringTag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public String getAsString() { return value; }
    /**
     * Quotes without escaping, unlike the game's SNBT quoting.
     */
    @Override public String toString() { return "\"" + value + "\""; }
}
