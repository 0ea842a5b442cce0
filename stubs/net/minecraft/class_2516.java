// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtShort (intermediary net.minecraft.class_2516): members the mod uses only.
package net.minecraft;

public class class_2516 extends class_2514 {
    private class_2516(short value) { super(value, 2); }

    // NbtShort of(short)
    public static class_2516 method_23254(short value) { return new class_2516(value); }
}
