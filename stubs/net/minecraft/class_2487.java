// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtCompound (intermediary net.minecraft.class_2487): members the mod uses only.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/** Typed getters answer Minecraft's defaults (0, false, "", empty) for a missing key or another type. */
public class class_2487 implements class_2520 {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    /**
     * LinkedHashMap keeps insertion order for getKeys and for write. Minecraft's compound is
     * backed by a HashMap, so its key order follows hashing instead.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {}

    // NbtElement put(String,NbtElement): the previous element or null
    public class_2520 method_10566(String p0, class_2520 p1) {
        if (p1 == null) throw new NullPointerException("Invalid null NBT value with key " + p0);
        return entries.put(p0, p1);
    }
    // void putByte(String,byte)
    public void method_10567(String key, byte value) { entries.put(key, class_2481.method_23233(value)); }
    // void putShort(String,short)
    public void method_10575(String p0, short p1) { entries.put(p0, class_2516.method_23254(p1)); }
    // void putInt(String,int)
    public void method_10569(String p0, int p1) { entries.put(p0, class_2497.method_23247(p1)); }
    // void putLong(String,long)
    public void method_10544(String p0, long p1) { entries.put(p0, class_2503.method_23251(p1)); }
    // void putFloat(String,float)
    public void method_10548(String p0, float p1) { entries.put(p0, class_2494.method_23244(p1)); }
    // void putDouble(String,double)
    public void method_10549(String key, double value) { entries.put(key, class_2489.method_23241(value)); }
    // void putString(String,String)
    public void method_10582(String p0, String p1) { entries.put(p0, class_2519.method_23256(p1)); }
    // void putBoolean(String,boolean)
    public void method_10556(String p0, boolean p1) { entries.put(p0, class_2481.method_23234(p1)); }
    // void putByteArray(String,byte[])
    public void method_10570(String key, byte[] value) { entries.put(key, new class_2479(value)); }
    // void putIntArray(String,int[])
    public void method_10539(String p0, int... p1) { entries.put(p0, new class_2495(p1)); }
    // void putLongArray(String,long[])
    public void method_10564(String p0, long... p1) { entries.put(p0, new class_2501(p1)); }
    // void putUuid(String,UUID)
    public void method_25927(String p0, UUID p1) { entries.put(p0, class_2512.method_25929(p1)); }

    // NbtElement get(String)
    public class_2520 method_10580(String p0) { return entries.get(p0); }
    // byte getType(String): 0 when absent
    public byte method_10540(String key) { class_2520 e = entries.get(key); return e == null ? 0 : e.method_10711(); }
    // boolean contains(String)
    public boolean method_10545(String p0) { return entries.containsKey(p0); }
    // boolean contains(String,int): 99 matches any number
    public boolean method_10573(String p0, int p1) {
        int t = method_10540(p0);
        return t == p1 || (p1 == 99 && t >= 1 && t <= 6);
    }
    // boolean containsUuid(String)
    public boolean method_25928(String p0) { return entries.get(p0) instanceof class_2495 a && a.method_10588().length == 4; }

    private class_2514 number(String key) { return entries.get(key) instanceof class_2514 n ? n : null; }
    // byte getByte(String)
    public byte method_10571(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10698(); }
    // short getShort(String)
    public short method_10568(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10696(); }
    // int getInt(String)
    public int method_10550(String p0) { class_2514 n = number(p0); return n == null ? 0 : n.method_10701(); }
    // long getLong(String)
    public long method_10537(String p0) { class_2514 n = number(p0); return n == null ? 0 : n.method_10699(); }
    // float getFloat(String)
    public float method_10583(String p0) { class_2514 n = number(p0); return n == null ? 0 : n.method_10700(); }
    // double getDouble(String)
    public double method_10574(String key) { class_2514 n = number(key); return n == null ? 0 : n.method_10697(); }
    // boolean getBoolean(String)
    public boolean method_10577(String p0) { return method_10571(p0) != 0; }
    // String getString(String)
    public String method_10558(String p0) { return entries.get(p0) instanceof class_2519 s ? s.method_10714() : ""; }
    // byte[] getByteArray(String)
    public byte[] method_10547(String key) { return entries.get(key) instanceof class_2479 a ? a.method_10521() : new byte[0]; }
    // int[] getIntArray(String)
    public int[] method_10561(String p0) { return entries.get(p0) instanceof class_2495 a ? a.method_10588() : new int[0]; }
    // long[] getLongArray(String)
    public long[] method_10565(String p0) { return entries.get(p0) instanceof class_2501 a ? a.method_10615() : new long[0]; }
    // NbtCompound getCompound(String): a new, unattached compound when absent
    public class_2487 method_10562(String p0) { return entries.get(p0) instanceof class_2487 c ? c : new class_2487(); }
    // NbtList getList(String,int): a new, unattached list when absent or holding another type
    public class_2499 method_10554(String p0, int p1) {
        if (entries.get(p0) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == p1)) return list;
        return new class_2499();
    }
    // UUID getUuid(String)
    public UUID method_25926(String p0) { return class_2512.method_25930(entries.get(p0)); }

    // void remove(String)
    public void method_10551(String p0) { entries.remove(p0); }
    // Set getKeys()
    public Set<String> method_10541() { return entries.keySet(); }
    // int getSize()
    public int method_10546() { return entries.size(); }
    // boolean isEmpty()
    public boolean method_33133() { return entries.isEmpty(); }
    // NbtCompound copy()
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }
    // NbtCompound copyFrom(NbtCompound): merges the other's entries in, compounds recursively
    public class_2487 method_10543(class_2487 other) {
        other.entries.forEach((k, v) -> {
            if (v instanceof class_2487 c && entries.get(k) instanceof class_2487 mine) mine.method_10543(c);
            else entries.put(k, v.method_10707());
        });
        return this;
    }

    @Override public byte method_10711() { return 10; }
    @Override public class_2520 method_10707() { return method_10553(); }
    @Override public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().method_10711());
            out.writeUTF(e.getKey());
            e.getValue().method_10713(out);
        }
        out.writeByte(0);
    }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(PLAIN_KEY.matcher(e.getKey()).matches() ? e.getKey() : class_2519.quote(e.getKey())).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
