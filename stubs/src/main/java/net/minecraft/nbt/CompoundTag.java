// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.nbt;
import java.io.*;
import java.util.*;
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();
    public Tag put(String key, Tag value) { return tags.put(key, value); }
    private void num(String key, byte type, Number v) { put(key, new NumericTag(type, v)); }
    public void putBoolean(String key, boolean v) { num(key, TAG_BYTE, (byte) (v ? 1 : 0)); }
    public void putInt(String key, int v) { num(key, TAG_INT, v); }
    public void putLong(String key, long v) { num(key, TAG_LONG, v); }
    public void putDouble(String key, double v) { num(key, TAG_DOUBLE, v); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.value() : 0; }
    public boolean getBoolean(String key) { return num(key).byteValue() != 0; }
    public int getInt(String key) { return num(key).intValue(); }
    public long getLong(String key) { return num(key).longValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public String getString(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }
    /**
     * Reads a list of int tags, since this stub has no int-array tag type as the game does.
     */
    public int[] getIntArray(String key) { return getList(key, TAG_INT).stream().mapToInt(t -> ((NumericTag) t).value().intValue()).toArray(); }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag(); }
    @Override public byte getId() { return TAG_COMPOUND; }
    @Override public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) { out.writeByte(e.getValue().getId()); out.writeUTF(e.getKey()); e.getValue().write(out); }
        out.writeByte(TAG_END);
    }
    static Tag read(byte id, DataInput in) throws IOException {
        switch (id) {
            case TAG_STRING: return StringTag.valueOf(in.readUTF());
            case TAG_COMPOUND: CompoundTag c = new CompoundTag(); for (byte t; (t = in.readByte()) != TAG_END; ) c.put(in.readUTF(), read(t, in)); return c;
            case TAG_LIST: ListTag l = new ListTag(); byte t = in.readByte(); for (int n = in.readInt(); n > 0; n--) l.add(read(t, in)); return l;
            case TAG_BYTE: return new NumericTag(id, in.readByte());
            case TAG_INT: return new NumericTag(id, in.readInt());
            case TAG_LONG: return new NumericTag(id, in.readLong());
            // Any other id is read as a double, whereas the game has separate short, float and
            // array tags.
            default: return new NumericTag(id, in.readDouble());
        }
    }
    /**
     * Prints Java map form, not SNBT.
     */
    @Override public String toString() { return tags.toString(); }
}
