// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.Vec3i (intermediary net.minecraft.class_2382): members the mod uses only.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    // Vec3i ZERO
    public static final class_2382 field_11176 = new class_2382(0, 0, 0);
    private int x, y, z;

    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    // int getX()
    public int method_10263() { return x; }
    // int getY()
    public int method_10264() { return y; }
    // int getZ()
    public int method_10260() { return z; }
    // Vec3i setX(int)
    protected class_2382 method_20787(int x) { this.x = x; return this; }
    // Vec3i setY(int)
    protected class_2382 method_10099(int y) { this.y = y; return this; }
    // Vec3i setZ(int)
    protected class_2382 method_20788(int z) { this.z = z; return this; }

    // double getSquaredDistance(Vec3i)
    public double method_10262(class_2382 p0) { return method_40081(p0.x, p0.y, p0.z); }
    // double getSquaredDistance(double,double,double)
    public double method_40081(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    // double getSquaredDistanceFromCenter(double,double,double)
    public double method_39770(double px, double py, double pz) {
        double dx = x + 0.5 - px, dy = y + 0.5 - py, dz = z + 0.5 - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    // double getSquaredDistance(Position): from this block's centre
    public double method_19770(class_2374 pos) { return method_39770(pos.method_10216(), pos.method_10214(), pos.method_10215()); }
    // boolean isWithinDistance(Vec3i,double)
    public boolean method_19771(class_2382 p0, double p1) { return method_10262(p0) < p1 * p1; }
    // boolean isWithinDistance(Position,double)
    public boolean method_19769(class_2374 pos, double distance) { return method_19770(pos) < distance * distance; }
    // int getManhattanDistance(Vec3i)
    public int method_19455(class_2382 o) { return Math.abs(x - o.x) + Math.abs(y - o.y) + Math.abs(z - o.z); }
    // String toShortString()
    public String method_23854() { return x + ", " + y + ", " + z; }

    @Override public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public int compareTo(class_2382 o) { return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x); }
    /**
     * The text always starts with Vec3i, even for a subclass. Minecraft's toStringHelper(this)
     * uses the runtime class's simple name.
     */
    @Override public String toString() { return "Vec3i{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
