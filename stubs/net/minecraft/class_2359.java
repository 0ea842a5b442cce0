// Stand-in for Minecraft 1.20.1 net.minecraft.util.collection.IndexedIterable (intermediary net.minecraft.class_2359): members the mod uses only.
package net.minecraft;

public interface class_2359<T> extends Iterable<T> {
    // int getRawId(Object): -1 when absent
    int method_10206(T value);
    // Object get(int)
    T method_10200(int index);
    // int size()
    int method_10204();
}
