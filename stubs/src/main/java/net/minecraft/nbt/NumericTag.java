// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.nbt;
import java.io.*;
public record NumericTag(byte getId, Number value) implements Tag {
    @Override public NumericTag copy() { return this; }
    @Override public String toString() { return value.toString(); }
    @Override public void write(DataOutput out) throws IOException {
        switch (getId) {
            case TAG_BYTE -> out.writeByte(value.byteValue());
            case TAG_INT -> out.writeInt(value.intValue());
            case TAG_LONG -> out.writeLong(value.longValue());
            // Every other id writes a double, as the reader expects.
            default -> out.writeDouble(value.doubleValue());
        }
    }
}
