// Stand-in for Minecraft 1.20.1 net.minecraft.util.collection.DefaultedList (intermediary net.minecraft.class_2371): members the mod uses only.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list whose empty slots hold a default element; one made by ofSize keeps its size. */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fill;

    protected class_2371(List<E> list, E fill) { this.list = list; this.fill = fill; }

    // DefaultedList of()
    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }
    // DefaultedList ofSize(int,Object)
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int p0, E p1) {
        java.util.Objects.requireNonNull(p1);
        Object[] items = new Object[p0];
        Arrays.fill(items, p1);
        return new class_2371<>((List<E>) Arrays.asList(items), p1);
    }
    // DefaultedList copyOf(Object,Object[])
    @SafeVarargs
    public static <E> class_2371<E> method_10212(E fill, E... values) { return new class_2371<>(Arrays.asList(values), fill); }

    @Override public E get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public E set(int i, E e) { return list.set(i, java.util.Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { list.add(i, java.util.Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public void clear() {
        if (fill == null) list.clear();
        else for (int i = 0; i < size(); i++) set(i, fill);
    }
}
