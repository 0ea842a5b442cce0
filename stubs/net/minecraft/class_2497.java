// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtInt (intermediary net.minecraft.class_2497): members the mod uses only.
package net.minecraft;

public class class_2497 extends class_2514 {
    private class_2497(int value) { super(value, 3); }

    // NbtInt of(int)
    public static class_2497 method_23247(int value) { return new class_2497(value); }
}
