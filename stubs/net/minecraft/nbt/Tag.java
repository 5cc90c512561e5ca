// Stand-in for the game's NBT tag; values are boxed Java numbers, strings, lists and compounds.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();
    Tag copy();

    static byte idOf(Object v) {
        if (v instanceof Byte) return 1;
        if (v instanceof Short) return 2;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof Float) return 5;
        if (v instanceof Double) return 6;
        if (v instanceof String) return 8;
        return ((Tag) v).getId();
    }

    static void write(Object v, DataOutput out) throws IOException {
        switch (idOf(v)) {
            case 1 -> out.writeByte((Byte) v);
            case 2 -> out.writeShort((Short) v);
            case 3 -> out.writeInt((Integer) v);
            case 4 -> out.writeLong((Long) v);
            case 5 -> out.writeFloat((Float) v);
            case 6 -> out.writeDouble((Double) v);
            case 8 -> out.writeUTF((String) v);
            case 9 -> ((ListTag) v).write(out);
            default -> ((CompoundTag) v).write(out);
        }
    }

    static Object read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case 1 -> in.readByte();
            case 2 -> in.readShort();
            case 3 -> in.readInt();
            case 4 -> in.readLong();
            case 5 -> in.readFloat();
            case 6 -> in.readDouble();
            case 8 -> in.readUTF();
            case 9 -> ListTag.read(in);
            case 10 -> CompoundTag.read(in);
            // Ids 7, 11 and 12, the array types of the NBT format, fail here.
            default -> throw new IOException("Unknown tag type " + id);
        };
    }

    static Object copyOf(Object v) {
        return v instanceof Tag t ? t.copy() : v;
    }
}
