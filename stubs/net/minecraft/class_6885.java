// Stand-in for Minecraft 1.20.1 net.minecraft.registry.entry.RegistryEntryList (intermediary net.minecraft.class_6885): members the mod uses only.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    // boolean contains(RegistryEntry)
    boolean method_40241(class_6880<T> p0);
    // Stream stream()
    Stream<class_6880<T>> method_40239();
    // int size()
    int method_40247();
    // RegistryEntry get(int)
    class_6880<T> method_40240(int index);
    // Optional getRandom(Random)
    default Optional<class_6880<T>> method_40243(class_5819 random) {
        int n = method_40247();
        return n == 0 ? Optional.empty() : Optional.of(method_40240(random.method_43048(n)));
    }

    /** Stand-in for net.minecraft.registry.entry.RegistryEntryList$Named: the entries of one tag. */
    public static class class_6888<T> implements class_6885<T> {
        private final class_6862<T> tag;
        private final List<class_6880<T>> entries;

        public class_6888(class_6862<T> tag, List<class_6880<T>> entries) { this.tag = tag; this.entries = List.copyOf(entries); }

        // TagKey getTag()
        public class_6862<T> method_40251() { return tag; }
        /**
         * Matches by identity, or by an equal registry key among the stored entries, where
         * Minecraft's named list asks the entry whether it is in the tag.
         */
        @Override public boolean method_40241(class_6880<T> entry) {
            if (entries.contains(entry)) return true;
            Optional<class_5321<T>> key = entry.method_40230();
            return key.isPresent() && entries.stream().anyMatch(e -> e.method_40230().equals(key));
        }
        @Override public Stream<class_6880<T>> method_40239() { return entries.stream(); }
        @Override public int method_40247() { return entries.size(); }
        @Override public class_6880<T> method_40240(int index) { return entries.get(index); }
        @Override public Iterator<class_6880<T>> iterator() { return entries.iterator(); }
        @Override public String toString() { return "Named[" + tag + "]" + entries; }
    }
}
