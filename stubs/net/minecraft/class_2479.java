// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtByteArray (intermediary net.minecraft.class_2479): members the mod uses only.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class class_2479 implements class_2520 {
    private final byte[] value;

    public class_2479(byte[] value) { this.value = value; }

    // byte[] getByteArray
    public byte[] method_10521() { return value; }

    @Override public byte method_10711() { return 7; }
    @Override public class_2520 method_10707() { return new class_2479(value.clone()); }
    @Override public void method_10713(DataOutput out) throws IOException {
        out.writeInt(value.length);
        for (byte v : value) out.writeByte(v);
    }
    @Override public boolean equals(Object o) { return o instanceof class_2479 a && Arrays.equals(a.value, value); }
    @Override public int hashCode() { return Arrays.hashCode(value); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[B;");
        for (int i = 0; i < value.length; i++) sb.append(i == 0 ? "" : ",").append(value[i]).append("B");
        return sb.append(']').toString();
    }
}
