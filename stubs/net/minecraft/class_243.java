// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.Vec3d (intermediary net.minecraft.class_243): members the mod uses only.
package net.minecraft;

public class class_243 implements class_2374 {
    // Vec3d ZERO
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    // double x
    public final double field_1352;
    // double y
    public final double field_1351;
    // double z
    public final double field_1350;

    public class_243(double x, double y, double z) { this.field_1352 = x; this.field_1351 = y; this.field_1350 = z; }

    @Override public double method_10216() { return field_1352; }
    @Override public double method_10214() { return field_1351; }
    @Override public double method_10215() { return field_1350; }

    // Vec3d add(Vec3d)
    public class_243 method_1019(class_243 p0) { return method_1031(p0.field_1352, p0.field_1351, p0.field_1350); }
    // Vec3d add(double,double,double)
    public class_243 method_1031(double p0, double p1, double p2) { return new class_243(field_1352 + p0, field_1351 + p1, field_1350 + p2); }
    // Vec3d subtract(Vec3d)
    public class_243 method_1020(class_243 p0) { return method_1023(p0.field_1352, p0.field_1351, p0.field_1350); }
    // Vec3d subtract(double,double,double)
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }
    // Vec3d relativize(Vec3d): other - this
    public class_243 method_1035(class_243 other) { return other.method_1020(this); }
    // Vec3d multiply(double)
    public class_243 method_1021(double p0) { return method_18805(p0, p0, p0); }
    // Vec3d multiply(double,double,double)
    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }
    // Vec3d multiply(Vec3d)
    public class_243 method_18806(class_243 v) { return method_18805(v.field_1352, v.field_1351, v.field_1350); }
    // Vec3d negate()
    public class_243 method_22882() { return method_1021(-1); }
    // double dotProduct(Vec3d)
    public double method_1026(class_243 p0) { return field_1352 * p0.field_1352 + field_1351 * p0.field_1351 + field_1350 * p0.field_1350; }
    // Vec3d crossProduct(Vec3d)
    public class_243 method_1036(class_243 v) {
        return new class_243(field_1351 * v.field_1350 - field_1350 * v.field_1351, field_1350 * v.field_1352 - field_1352 * v.field_1350, field_1352 * v.field_1351 - field_1351 * v.field_1352);
    }
    // double lengthSquared()
    public double method_1027() { return method_1026(this); }
    // double length()
    public double method_1033() { return Math.sqrt(method_1027()); }
    // double horizontalLength()
    public double method_37267() { return Math.sqrt(method_37268()); }
    // double horizontalLengthSquared()
    public double method_37268() { return field_1352 * field_1352 + field_1350 * field_1350; }
    // Vec3d normalize(): zero when shorter than 1.0E-4
    public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
    }
    // double distanceTo(Vec3d)
    public double method_1022(class_243 p0) { return Math.sqrt(method_1025(p0)); }
    // double squaredDistanceTo(Vec3d)
    public double method_1025(class_243 p0) { return method_1028(p0.field_1352, p0.field_1351, p0.field_1350); }
    // double squaredDistanceTo(double,double,double)
    public double method_1028(double x, double y, double z) {
        double dx = field_1352 - x, dy = field_1351 - y, dz = field_1350 - z;
        return dx * dx + dy * dy + dz * dz;
    }
    // boolean isInRange(Position,double)
    public boolean method_24802(class_2374 pos, double radius) { return method_1028(pos.method_10216(), pos.method_10214(), pos.method_10215()) < radius * radius; }
    // Vec3d rotateY(float): radians
    public class_243 method_1024(float angle) {
        // Uses exact double Math.cos and Math.sin; Minecraft uses its float table-based sine and
        // cosine here, so low digits can differ.
        double c = Math.cos(angle), s = Math.sin(angle);
        return new class_243(field_1352 * c + field_1350 * s, field_1351, field_1350 * c - field_1352 * s);
    }
    // Vec3d ofCenter(Vec3i)
    public static class_243 method_24953(class_2382 p0) { return new class_243(p0.method_10263() + 0.5, p0.method_10264() + 0.5, p0.method_10260() + 0.5); }
    // Vec3d ofBottomCenter(Vec3i)
    public static class_243 method_24955(class_2382 p0) { return new class_243(p0.method_10263() + 0.5, p0.method_10264(), p0.method_10260() + 0.5); }
    // Vec3d of(Vec3i)
    public static class_243 method_24954(class_2382 p0) { return new class_243(p0.method_10263(), p0.method_10264(), p0.method_10260()); }
    // Vec3d fromPolar(float,float): the look vector of a pitch and yaw in degrees
    public static class_243 method_1030(float pitch, float yaw) {
        // Same formula as Minecraft, but in double rather than Minecraft's float table-based
        // trigonometry, so low digits can differ.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    @Override public boolean equals(Object o) { return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0; }
    /**
     * Objects.hash starts its sum at 1, so hashes differ from Minecraft's by 31^3 = 29791, though
     * equal vectors still hash alike.
     */
    @Override public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
