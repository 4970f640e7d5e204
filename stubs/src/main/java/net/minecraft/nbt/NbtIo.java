// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.nbt;
import java.io.*;
public class NbtIo {
    public static void write(CompoundTag tag, DataOutput out) throws IOException { tag.write(out); }
    public static CompoundTag read(DataInput in) throws IOException { return (CompoundTag) CompoundTag.read(Tag.TAG_COMPOUND, in); }
}
