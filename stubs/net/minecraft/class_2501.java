// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtLongArray (intermediary net.minecraft.class_2501): members the mod uses only.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Implements only the element interface here, whereas in Minecraft it extends AbstractNbtList as a
 * list of NbtLong elements.
 */
public class class_2501 implements class_2520 {
    private final long[] value;

    public class_2501(long[] value) { this.value = value; }

    // long[] getLongArray
    public long[] method_10615() { return value; }

    @Override public byte method_10711() { return 12; }
    @Override public class_2520 method_10707() { return new class_2501(value.clone()); }
    @Override public void method_10713(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (long v : value) out.writeLong(v);
    }
    @Override public boolean equals(Object o) { return o instanceof class_2501 a && Arrays.equals(a.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[L;");
        for (int i = 0; i < value.length; i++) sb.append(i == 0 ? "" : ",").append(value[i]).append("L");
        return sb.append(']').toString();
    }
}
