// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.nbt;
import java.io.*;
import java.util.ArrayList;
/**
 * Adds never check element type, unlike the game.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte getId() { return TAG_LIST; }
    @Override public ListTag copy() { ListTag l = new ListTag(); for (Tag t : this) l.add(t.copy()); return l; }
    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(isEmpty() ? TAG_END : get(0).getId());
        out.writeInt(size());
        for (Tag t : this) t.write(out);
    }
}
