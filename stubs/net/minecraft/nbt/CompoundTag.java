// Stand-in for the game's CompoundTag: named values.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order, which the game's hash-map-backed compound does not promise.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte getId() { return 10; }

    public void m_128405_(String k, int v) { values.put(k, v); }
    public void putShort(String k, short v) { values.put(k, v); }
    public void putDouble(String k, double v) { values.put(k, v); }
    public void putLong(String k, long v) { values.put(k, v); }
    public void m_128359_(String k, String v) { values.put(k, v); }
    public void m_128379_(String k, boolean v) { values.put(k, (byte) (v ? 1 : 0)); }
    public void m_128365_(String k, Tag v) { values.put(k, v); }

    /** contains, with that type */
    public boolean m_128425_(String k, int type) {
        Object v = values.get(k);
        // No stored value maps to the game's any-number type 99, so a check for it is always false
        // here, unlike the game.
        return v != null && Tag.idOf(v) == type;
    }

    public boolean contains(String k) { return values.containsKey(k); }

    public int m_128451_(String k) { return values.get(k) instanceof Number n ? n.intValue() : 0; }
    public long getLong(String k) { return values.get(k) instanceof Number n ? n.longValue() : 0L; }
    public double getDouble(String k) { return values.get(k) instanceof Number n ? n.doubleValue() : 0.0; }
    public String m_128461_(String k) { return values.get(k) instanceof String s ? s : ""; }
    public boolean m_128471_(String k) { return m_128451_(k) != 0; }

    public CompoundTag m_128469_(String k) {
        return values.get(k) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag getList(String k) {
        return values.get(k) instanceof ListTag l ? l : new ListTag();
    }


    @Override
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, Tag.copyOf(v)));
        return c;
    }

    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            out.writeByte(Tag.idOf(e.getValue()));
            out.writeUTF(e.getKey());
            Tag.write(e.getValue(), out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag c = new CompoundTag();
        for (byte id = in.readByte(); id != 0; id = in.readByte()) {
            String k = in.readUTF();
            c.values.put(k, Tag.read(id, in));
        }
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
