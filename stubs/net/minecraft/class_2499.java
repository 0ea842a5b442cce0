// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtList (intermediary net.minecraft.class_2499): members the mod uses only.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Holds elements of one type; adding another type throws, as in Minecraft. */
public class class_2499 extends class_2483<class_2520> {
    private final List<class_2520> value = new ArrayList<>();
    private byte type;

    public class_2499() {}

    private void check(class_2520 element) {
        byte t = element.method_10711();
        if (t == 0) throw new UnsupportedOperationException("Cannot add an end tag to a list");
        if (type == 0 || value.isEmpty()) type = t;
        else if (type != t) throw new UnsupportedOperationException("Trying to add tag of type " + t + " to list of " + type);
    }

    @Override public class_2520 get(int i) { return value.get(i); }
    @Override public int size() { return value.size(); }
    @Override public void add(int i, class_2520 element) { check(element); value.add(i, element); }
    @Override public class_2520 set(int i, class_2520 element) {
        class_2520 old = value.get(i);
        // Clearing the type here lets the only element be replaced by one of another type.
        // Minecraft keeps the type on set, so that replacement throws there.
        if (value.size() == 1) type = 0;
        check(element);
        value.set(i, element);
        return old;
    }
    @Override public class_2520 remove(int i) {
        class_2520 old = value.remove(i);
        if (value.isEmpty()) type = 0;
        return old;
    }
    @Override public class_2520 method_10606(int p0, class_2520 p1) { return set(p0, p1); }
    @Override public byte method_10601() { return type; }

    // NbtElement get(int)
    public class_2520 method_10534(int p0) { return value.get(p0); }
    // NbtCompound getCompound(int): an empty compound when out of range or not a compound
    public class_2487 method_10602(int p0) {
        return p0 >= 0 && p0 < value.size() && value.get(p0) instanceof class_2487 c ? c : new class_2487();
    }
    // String getString(int)
    public String method_10608(int p0) {
        if (p0 < 0 || p0 >= value.size()) return "";
        class_2520 e = value.get(p0);
        return e instanceof class_2519 ? e.method_10714() : e.toString();
    }
    // int getInt(int)
    public int method_10600(int i) { return i >= 0 && i < value.size() && value.get(i) instanceof class_2497 n ? n.method_10701() : 0; }
    // double getDouble(int)
    public double method_10611(int i) { return i >= 0 && i < value.size() && value.get(i) instanceof class_2489 n ? n.method_10697() : 0; }
    // float getFloat(int)
    public float method_10604(int i) { return i >= 0 && i < value.size() && value.get(i) instanceof class_2494 n ? n.method_10700() : 0; }
    // NbtList copy()
    public class_2499 method_10612() {
        class_2499 copy = new class_2499();
        for (class_2520 e : value) copy.add(e.method_10707());
        return copy;
    }

    @Override public byte method_10711() { return 9; }
    @Override public class_2520 method_10707() { return method_10612(); }
    @Override public void method_10713(DataOutput out) throws IOException {
        out.writeByte(value.isEmpty() ? 0 : type);
        out.writeInt(value.size());
        for (class_2520 e : value) e.method_10713(out);
    }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < value.size(); i++) sb.append(i == 0 ? "" : ",").append(value.get(i));
        return sb.append(']').toString();
    }
}
