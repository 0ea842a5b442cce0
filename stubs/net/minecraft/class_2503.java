// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtLong (intermediary net.minecraft.class_2503): members the mod uses only.
package net.minecraft;

public class class_2503 extends class_2514 {
    private class_2503(long value) { super(value, 4); }

    // NbtLong of(long)
    public static class_2503 method_23251(long value) { return new class_2503(value); }
}
