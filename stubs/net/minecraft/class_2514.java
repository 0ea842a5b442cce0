// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.AbstractNbtNumber (intermediary net.minecraft.class_2514): members the mod uses only.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** The six number kinds share this body; the subclass fixes the type id. */
public abstract class class_2514 implements class_2520 {
    private final Number value;
    private final byte type;

    class_2514(Number value, int type) { this.value = value; this.type = (byte) type; }

    // long longValue()
    public long method_10699() { return value.longValue(); }
    // int intValue()
    public int method_10701() { return value.intValue(); }
    // short shortValue()
    public short method_10696() { return value.shortValue(); }
    // byte byteValue()
    public byte method_10698() { return value.byteValue(); }
    // double doubleValue()
    public double method_10697() { return value.doubleValue(); }
    // float floatValue()
    public float method_10700() { return value.floatValue(); }
    // Number numberValue()
    public Number method_10702() { return value; }

    @Override public byte method_10711() { return type; }
    @Override public class_2520 method_10707() { return this; }

    @Override public void method_10713(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte(value.byteValue());
            case 2 -> out.writeShort(value.shortValue());
            case 3 -> out.writeInt(value.intValue());
            case 4 -> out.writeLong(value.longValue());
            case 5 -> out.writeFloat(value.floatValue());
            default -> out.writeDouble(value.doubleValue());
        }
    }

    /**
     * Float and double values are compared through Number.equals, so NaN equals NaN and 0.0
     * differs from -0.0, whereas Minecraft compares the primitive values and gives the opposite in
     * both cases.
     */
    @Override public boolean equals(Object o) { return o instanceof class_2514 n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() {
        return switch (type) {
            case 1 -> value + "b";
            case 2 -> value + "s";
            case 4 -> value + "L";
            case 5 -> value + "f";
            case 6 -> value + "d";
            default -> value.toString();
        };
    }
}
