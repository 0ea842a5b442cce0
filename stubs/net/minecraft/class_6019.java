// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.intprovider.UniformIntProvider (intermediary net.minecraft.class_6019): members the mod uses only.
package net.minecraft;

/**
 * Keeps an inclusive min..max range, with min 3 and max 1 refused, and draws each value from it
 * via class_3532.method_15395.
 */
public class class_6019 extends class_6017 {
    private final int min, max;

    private class_6019(int min, int max) { this.min = min; this.max = max; }

    // UniformIntProvider create(int,int): min..max inclusive
    public static class_6019 method_35017(int p0, int p1) {
        if (p1 < p0) throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + p0 + ", max_inclusive: " + p1);
        return new class_6019(p0, p1);
    }
    @Override public int method_35008(class_5819 random) { return class_3532.method_15395(random, min, max); }
    @Override public int method_35009() { return min; }
    @Override public int method_35011() { return max; }
    @Override public String toString() { return "[" + min + "-" + max + "]"; }
}
