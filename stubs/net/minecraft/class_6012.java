// Stand-in for Minecraft 1.20.1 net.minecraft.util.collection.Pool (intermediary net.minecraft.class_6012): members the mod uses only.
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Entries with integer weights; picks one in proportion to its weight. */
public class class_6012<E> {
    private final List<E> entries;
    private final int[] weights;
    private final int totalWeight;

    protected class_6012(List<E> entries, int[] weights) {
        this.entries = List.copyOf(entries);
        this.weights = weights.clone();
        int total = 0;
        for (int w : weights) total += w;
        this.totalWeight = total;
    }

    // List getEntries()
    public List<E> method_34994() { return entries; }
    /** The entries (same as getEntries). */
    public List<E> entries() { return entries; }
    /** The weight of the entry at the index. */
    public int weight(int index) { return weights[index]; }
    // boolean isEmpty()
    public boolean method_34992() { return entries.isEmpty(); }
    // Optional getOrEmpty(Random)
    public Optional<E> method_34993(class_5819 random) {
        if (totalWeight <= 0) return Optional.empty();
        int roll = random.method_43048(totalWeight);
        for (int i = 0; i < entries.size(); i++) {
            roll -= weights[i];
            if (roll < 0) return Optional.of(entries.get(i));
        }
        return Optional.empty();
    }
}
