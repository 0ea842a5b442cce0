// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtByte (intermediary net.minecraft.class_2481): members the mod uses only.
package net.minecraft;

public class class_2481 extends class_2514 {
    private class_2481(byte value) { super(value, 1); }

    // NbtByte of(byte)
    public static class_2481 method_23233(byte value) { return new class_2481(value); }
    // NbtByte of(boolean)
    public static class_2481 method_23234(boolean value) { return new class_2481((byte) (value ? 1 : 0)); }
}
