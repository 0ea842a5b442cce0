// Stand-in for Minecraft 1.20.1 net.minecraft.util.dynamic.Range (intermediary net.minecraft.class_6497): members the mod uses only.
package net.minecraft;

/** Inclusive bounds. */
public record class_6497<N extends Number & Comparable<N>>(N minInclusive, N maxInclusive) {
    // boolean contains(Comparable)
    public boolean contains(N value) { return value.compareTo(minInclusive) >= 0 && value.compareTo(maxInclusive) <= 0; }
}
