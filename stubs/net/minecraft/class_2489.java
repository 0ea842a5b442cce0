// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtDouble (intermediary net.minecraft.class_2489): members the mod uses only.
package net.minecraft;

public class class_2489 extends class_2514 {
    private class_2489(double value) { super(value, 6); }

    // NbtDouble of(double)
    public static class_2489 method_23241(double value) { return new class_2489(value); }
}
