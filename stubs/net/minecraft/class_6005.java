// Stand-in for Minecraft 1.20.1 net.minecraft.util.collection.DataPool (intermediary net.minecraft.class_6005): members the mod uses only.
package net.minecraft;

import java.util.List;

public class class_6005<E> extends class_6012<E> {
    public class_6005(List<E> entries, int[] weights) { super(entries, weights); }

    // DataPool of(Object): one entry of weight 1
    public static <E> class_6005<E> method_38061(E p0) { return new class_6005<>(List.of(p0), new int[]{1}); }
    /** A pool of the entries with their weights (same order). */
    public static <E> class_6005<E> of(List<E> data, List<Integer> weights) {
        return new class_6005<>(data, weights.stream().mapToInt(Integer::intValue).toArray());
    }
    // DataPool empty()
    public static <E> class_6005<E> method_38062() { return new class_6005<>(List.of(), new int[0]); }
}
