// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.BlockPos (intermediary net.minecraft.class_2338): members the mod uses only.
package net.minecraft;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class class_2338 extends class_2382 {
    // BlockPos ORIGIN
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    // Packed long layout: x 26 bits, z 26 bits, y 12 bits (as Minecraft packs it)
    private static final int SIZE_XZ = 26, SIZE_Y = 12;
    private static final long MASK_XZ = (1L << SIZE_XZ) - 1, MASK_Y = (1L << SIZE_Y) - 1;
    private static final int SHIFT_Z = SIZE_Y, SHIFT_X = SIZE_Y + SIZE_XZ;

    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338(class_2382 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260()); }

    // BlockPos add(int,int,int)
    public class_2338 method_10069(int p0, int p1, int p2) {
        return p0 == 0 && p1 == 0 && p2 == 0 ? this : new class_2338(method_10263() + p0, method_10264() + p1, method_10260() + p2);
    }
    // BlockPos add(Vec3i)
    public class_2338 method_10081(class_2382 p0) { return method_10069(p0.method_10263(), p0.method_10264(), p0.method_10260()); }
    // BlockPos subtract(Vec3i)
    public class_2338 method_10059(class_2382 p0) { return method_10069(-p0.method_10263(), -p0.method_10264(), -p0.method_10260()); }
    // BlockPos up()
    public class_2338 method_10084() { return method_10079(class_2350.field_11036, 1); }
    // BlockPos up(int)
    public class_2338 method_10086(int p0) { return method_10079(class_2350.field_11036, p0); }
    // BlockPos down()
    public class_2338 method_10074() { return method_10079(class_2350.field_11033, 1); }
    // BlockPos down(int)
    public class_2338 method_10087(int p0) { return method_10079(class_2350.field_11033, p0); }
    // BlockPos north()
    public class_2338 method_10095() { return method_10079(class_2350.field_11043, 1); }
    // BlockPos south()
    public class_2338 method_10072() { return method_10079(class_2350.field_11035, 1); }
    // BlockPos west()
    public class_2338 method_10067() { return method_10079(class_2350.field_11039, 1); }
    // BlockPos east()
    public class_2338 method_10078() { return method_10079(class_2350.field_11034, 1); }
    // BlockPos offset(Direction)
    public class_2338 method_10093(class_2350 p0) { return method_10079(p0, 1); }
    // BlockPos offset(Direction,int)
    public class_2338 method_10079(class_2350 p0, int p1) {
        return p1 == 0 ? this : new class_2338(method_10263() + p0.method_10148() * p1, method_10264() + p0.method_10164() * p1, method_10260() + p0.method_10165() * p1);
    }
    // BlockPos rotate(BlockRotation): about the origin, in the horizontal plane
    public class_2338 method_10070(class_2470 rotation) {
        int x = method_10263(), y = method_10264(), z = method_10260();
        return switch (rotation) {
            case field_11463 -> new class_2338(-z, y, x);
            case field_11464 -> new class_2338(-x, y, -z);
            case field_11465 -> new class_2338(z, y, -x);
            // With no rotation the same object comes back, and a Mutable does not override this
            // method, so it returns itself and later set calls change that result, whereas
            // Minecraft's Mutable returns an immutable copy from rotate.
            default -> this;
        };
    }
    // BlockPos toImmutable()
    public class_2338 method_10062() { return this; }
    // BlockPos.Mutable mutableCopy()
    public class_2338.class_2339 method_25503() { return new class_2339(method_10263(), method_10264(), method_10260()); }
    // long asLong()
    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }
    // long asLong(int,int,int)
    public static long method_10064(int x, int y, int z) {
        return ((long) x & MASK_XZ) << SHIFT_X | ((long) y & MASK_Y) | ((long) z & MASK_XZ) << SHIFT_Z;
    }
    // BlockPos fromLong(long)
    public static class_2338 method_10092(long packed) { return new class_2338(method_10061(packed), method_10071(packed), method_10083(packed)); }
    // int unpackLongX(long)
    public static int method_10061(long packed) { return (int) (packed << (64 - SHIFT_X - SIZE_XZ) >> (64 - SIZE_XZ)); }
    // int unpackLongY(long)
    public static int method_10071(long packed) { return (int) (packed << (64 - SIZE_Y) >> (64 - SIZE_Y)); }
    // int unpackLongZ(long)
    public static int method_10083(long packed) { return (int) (packed << (64 - SHIFT_Z - SIZE_XZ) >> (64 - SIZE_XZ)); }
    // BlockPos ofFloored(double,double,double)
    public static class_2338 method_49637(double p0, double p1, double p2) { return new class_2338(class_3532.method_15357(p0), class_3532.method_15357(p1), class_3532.method_15357(p2)); }
    // BlockPos ofFloored(Position)
    public static class_2338 method_49638(class_2374 p0) { return method_49637(p0.method_10216(), p0.method_10214(), p0.method_10215()); }

    // Iterable iterate(BlockPos,BlockPos): every position of the box between the corners, x fastest then y then z; one Mutable reused
    public static Iterable<class_2338> method_10097(class_2338 p0, class_2338 p1) {
        return method_10094(Math.min(p0.method_10263(), p1.method_10263()), Math.min(p0.method_10264(), p1.method_10264()), Math.min(p0.method_10260(), p1.method_10260()),
                Math.max(p0.method_10263(), p1.method_10263()), Math.max(p0.method_10264(), p1.method_10264()), Math.max(p0.method_10260(), p1.method_10260()));
    }
    // Iterable iterate(int,int,int,int,int,int)
    public static Iterable<class_2338> method_10094(int x0, int y0, int z0, int x1, int y1, int z1) {
        int sx = x1 - x0 + 1, sy = y1 - y0 + 1, sz = z1 - z0 + 1;
        long total = (long) sx * sy * sz;
        return () -> new Iterator<>() {
            private final class_2339 cursor = new class_2339();
            private long index;
            public boolean hasNext() { return index < total; }
            public class_2338 next() {
                if (index >= total) throw new NoSuchElementException();
                long i = index++;
                return cursor.method_10103(x0 + (int) (i % sx), y0 + (int) (i / sx % sy), z0 + (int) (i / sx / sy));
            }
        };
    }

    @Override public String toString() { return "BlockPos{x=" + method_10263() + ", y=" + method_10264() + ", z=" + method_10260() + "}"; }

    /** Stand-in for net.minecraft.util.math.BlockPos$Mutable. */
    public static class class_2339 extends class_2338 {
        public class_2339() { this(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        public class_2339(double x, double y, double z) { this(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)); }

        // BlockPos.Mutable set(int,int,int)
        public class_2338.class_2339 method_10103(int p0, int p1, int p2) { method_20787(p0); method_10099(p1); method_20788(p2); return this; }
        // BlockPos.Mutable set(double,double,double)
        public class_2338.class_2339 method_10102(double x, double y, double z) { return method_10103(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)); }
        // BlockPos.Mutable set(Vec3i)
        public class_2338.class_2339 method_10101(class_2382 pos) { return method_10103(pos.method_10263(), pos.method_10264(), pos.method_10260()); }
        // BlockPos.Mutable set(Vec3i,int,int,int)
        public class_2338.class_2339 method_25504(class_2382 pos, int dx, int dy, int dz) { return method_10103(pos.method_10263() + dx, pos.method_10264() + dy, pos.method_10260() + dz); }
        // BlockPos.Mutable move(Direction)
        public class_2338.class_2339 method_10098(class_2350 d) { return method_10104(d, 1); }
        // BlockPos.Mutable move(Direction,int)
        public class_2338.class_2339 method_10104(class_2350 d, int n) { return method_10100(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n); }
        // BlockPos.Mutable move(int,int,int)
        public class_2338.class_2339 method_10100(int dx, int dy, int dz) { return method_10103(method_10263() + dx, method_10264() + dy, method_10260() + dz); }
        // BlockPos.Mutable setX(int)
        public class_2338.class_2339 method_33097(int x) { method_20787(x); return this; }
        // BlockPos.Mutable setY(int)
        public class_2338.class_2339 method_33098(int p0) { method_10099(p0); return this; }
        // BlockPos.Mutable setZ(int)
        public class_2338.class_2339 method_33099(int z) { method_20788(z); return this; }
        // BlockPos toImmutable()
        @Override public class_2338 method_10062() { return new class_2338(method_10263(), method_10264(), method_10260()); }
        // The offset methods of an immutable position make new immutable positions.
        @Override public class_2338 method_10069(int dx, int dy, int dz) { return method_10062().method_10069(dx, dy, dz); }
        @Override public class_2338 method_10079(class_2350 d, int n) { return method_10062().method_10079(d, n); }
    }
}
