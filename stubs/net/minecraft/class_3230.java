// Stand-in for Minecraft 1.20.1 net.minecraft.server.world.ChunkTicketType (intermediary net.minecraft.class_3230): members the mod uses only.
package net.minecraft;

import java.util.Comparator;

public class class_3230<T> {
    private final String name;
    private final Comparator<T> argumentComparator;
    private final long expiryTicks;

    protected class_3230(String name, Comparator<T> argumentComparator, long expiryTicks) {
        this.name = name;
        this.argumentComparator = argumentComparator;
        this.expiryTicks = expiryTicks;
    }

    // ChunkTicketType create(String,Comparator,int): expiryTicks 0 = until removed
    public static <T> class_3230<T> method_20628(String p0, Comparator<T> p1, int p2) { return new class_3230<>(p0, p1, p2); }
    // ChunkTicketType create(String,Comparator)
    public static <T> class_3230<T> create(String name, Comparator<T> comparator) { return new class_3230<>(name, comparator, 0L); }

    // Comparator getArgumentComparator()
    public Comparator<T> getArgumentComparator() { return argumentComparator; }
    // long getExpiryTicks()
    public long getExpiryTicks() { return expiryTicks; }
    @Override public String toString() { return name; }
}
