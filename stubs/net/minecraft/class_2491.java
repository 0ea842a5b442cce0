// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtEnd (intermediary net.minecraft.class_2491): members the mod uses only.
package net.minecraft;

public final class class_2491 implements class_2520 {
    // NbtEnd INSTANCE
    public static final class_2491 field_21033 = new class_2491();

    private class_2491() {}

    @Override public byte method_10711() { return 0; }
    @Override public class_2520 method_10707() { return this; }
    @Override public void method_10713(java.io.DataOutput output) {}
    @Override public String toString() { return "END"; }
}
