// Stand-in for the game's ListTag; this host keeps compounds in it.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class ListTag extends ArrayList<CompoundTag> implements Tag {
    @Override public byte getId() { return 9; }

    @Override
    public ListTag copy() {
        ListTag l = new ListTag();
        for (CompoundTag c : this) l.add(c.copy());
        return l;
    }

    void write(DataOutput out) throws IOException {
        // Omits the element-type byte that the game writes before the size.
        out.writeInt(size());
        for (CompoundTag c : this) c.write(out);
    }

    static ListTag read(DataInput in) throws IOException {
        ListTag l = new ListTag();
        for (int i = in.readInt(); i > 0; i--) l.add(CompoundTag.read(in));
        return l;
    }
}
