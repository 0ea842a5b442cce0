// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NbtFloat (intermediary net.minecraft.class_2494): members the mod uses only.
package net.minecraft;

public class class_2494 extends class_2514 {
    private class_2494(float value) { super(value, 5); }

    // NbtFloat of(float)
    public static class_2494 method_23244(float value) { return new class_2494(value); }
}
