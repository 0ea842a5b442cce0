// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtString (intermediary net.minecraft.class_2519): members the mod uses only.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) { this.value = java.util.Objects.requireNonNull(value, "null string tag"); }

    // NbtString of(String)
    public static class_2519 method_23256(String p0) { return new class_2519(p0); }

    @Override public byte method_10711() { return 8; }
    @Override public class_2520 method_10707() { return this; }
    @Override public void method_10713(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public String method_10714() { return value; }
    @Override public boolean equals(Object o) { return o instanceof class_2519 s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return quote(value); }

    // String escape(String): the string in double quotes
    public static String quote(String s) {
        // This stub always uses double quotes, whereas Minecraft's escape uses single quotes when
        // the string's first quote mark is a double quote.
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }
}
