// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.ChunkPos (intermediary net.minecraft.class_1923): members the mod uses only.
package net.minecraft;

public class class_1923 {
    // int x
    public final int field_9181;
    // int z
    public final int field_9180;

    public class_1923(int x, int z) { this.field_9181 = x; this.field_9180 = z; }
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    public class_1923(long packed) { this((int) packed, (int) (packed >> 32)); }

    // long toLong()
    public long method_8324() { return method_8331(field_9181, field_9180); }
    // long toLong(int,int)
    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
    // int getStartX()
    public int method_8326() { return field_9181 << 4; }
    // int getStartZ()
    public int method_8328() { return field_9180 << 4; }
    // int getEndX()
    public int method_8327() { return (field_9181 << 4) + 15; }
    // int getEndZ()
    public int method_8329() { return (field_9180 << 4) + 15; }
    // int getCenterX()
    public int method_33940() { return (field_9181 << 4) + 8; }
    // int getCenterZ()
    public int method_33942() { return (field_9180 << 4) + 8; }
    // BlockPos getStartPos()
    public class_2338 method_8323() { return new class_2338(method_8326(), 0, method_8328()); }
    // BlockPos getCenterAtY(int)
    public class_2338 method_33943(int y) { return new class_2338(method_33940(), y, method_33942()); }

    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    @Override public int hashCode() { return Long.hashCode(method_8324()); }
    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
