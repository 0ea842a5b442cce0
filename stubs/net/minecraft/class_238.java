// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.Box (intermediary net.minecraft.class_238): members the mod uses only.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    // double minX, minY, minZ, maxX, maxY, maxZ
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2); field_1322 = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2); field_1325 = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
    }
    /** The unit cube of a block. */
    public class_238(class_2338 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1); }
    public class_238(class_2338 a, class_2338 b) { this(a.method_10263(), a.method_10264(), a.method_10260(), b.method_10263(), b.method_10264(), b.method_10260()); }
    public class_238(class_243 a, class_243 b) { this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350); }

    // Box of(Vec3d,double,double,double): centred on the point with the given sizes
    public static class_238 method_30048(class_243 c, double dx, double dy, double dz) {
        return new class_238(c.field_1352 - dx / 2, c.field_1351 - dy / 2, c.field_1350 - dz / 2, c.field_1352 + dx / 2, c.field_1351 + dy / 2, c.field_1350 + dz / 2);
    }

    // Box expand(double,double,double): grows by the amounts on both sides of each axis
    public class_238 method_1009(double p0, double p1, double p2) {
        return new class_238(field_1323 - p0, field_1322 - p1, field_1321 - p2, field_1320 + p0, field_1325 + p1, field_1324 + p2);
    }
    // Box expand(double)
    public class_238 method_1014(double p0) { return method_1009(p0, p0, p0); }
    // Box contract(double)
    public class_238 method_1011(double v) { return method_1014(-v); }
    // Box stretch(Vec3d): grows towards the vector's direction only
    public class_238 method_18804(class_243 p0) { return method_1012(p0.field_1352, p0.field_1351, p0.field_1350); }
    // Box stretch(double,double,double)
    public class_238 method_1012(double x, double y, double z) {
        return new class_238(field_1323 + Math.min(0, x), field_1322 + Math.min(0, y), field_1321 + Math.min(0, z),
                field_1320 + Math.max(0, x), field_1325 + Math.max(0, y), field_1324 + Math.max(0, z));
    }
    // Box offset(double,double,double)
    public class_238 method_989(double x, double y, double z) { return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z); }
    // Box offset(Vec3d)
    public class_238 method_997(class_243 v) { return method_989(v.field_1352, v.field_1351, v.field_1350); }
    // Box union(Box)
    public class_238 method_991(class_238 o) {
        return new class_238(Math.min(field_1323, o.field_1323), Math.min(field_1322, o.field_1322), Math.min(field_1321, o.field_1321),
                Math.max(field_1320, o.field_1320), Math.max(field_1325, o.field_1325), Math.max(field_1324, o.field_1324));
    }
    // boolean intersects(Box): overlapping interiors
    public boolean method_994(class_238 o) { return method_1003(o.field_1323, o.field_1322, o.field_1321, o.field_1320, o.field_1325, o.field_1324); }
    // boolean intersects(double,double,double,double,double,double)
    public boolean method_1003(double x1, double y1, double z1, double x2, double y2, double z2) {
        return field_1323 < x2 && field_1320 > x1 && field_1322 < y2 && field_1325 > y1 && field_1321 < z2 && field_1324 > z1;
    }
    // boolean contains(Vec3d)
    public boolean method_1006(class_243 v) { return method_1008(v.field_1352, v.field_1351, v.field_1350); }
    // boolean contains(double,double,double): min inclusive, max exclusive
    public boolean method_1008(double x, double y, double z) {
        return x >= field_1323 && x < field_1320 && y >= field_1322 && y < field_1325 && z >= field_1321 && z < field_1324;
    }
    // Vec3d getCenter()
    public class_243 method_1005() { return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2); }
    // double getXLength()
    public double method_17939() { return field_1320 - field_1323; }
    // double getYLength()
    public double method_17940() { return field_1325 - field_1322; }
    // double getZLength()
    public double method_17941() { return field_1324 - field_1321; }
    // double getAverageSideLength()
    public double method_995() { return (method_17939() + method_17940() + method_17941()) / 3.0; }

    // Optional raycast(Vec3d,Vec3d): where the segment from -> to first enters the box (slab test); empty if it misses
    public Optional<class_243> method_992(class_243 p0, class_243 p1) {
        double[] from = {p0.field_1352, p0.field_1351, p0.field_1350}, delta = {p1.field_1352 - p0.field_1352, p1.field_1351 - p0.field_1351, p1.field_1350 - p0.field_1350};
        double[] min = {field_1323, field_1322, field_1321}, max = {field_1320, field_1325, field_1324};
        // Because tEnter starts at 0, a segment that begins inside the box or on its surface
        // returns its start point. Minecraft counts only faces met at a positive distance along
        // the segment, so the same call gives empty there.
        double tEnter = 0, tExit = 1;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(delta[a]) < 1.0E-12) {
                if (from[a] < min[a] || from[a] > max[a]) return Optional.empty();
                continue;
            }
            double t1 = (min[a] - from[a]) / delta[a], t2 = (max[a] - from[a]) / delta[a];
            tEnter = Math.max(tEnter, Math.min(t1, t2));
            tExit = Math.min(tExit, Math.max(t1, t2));
            if (tEnter > tExit) return Optional.empty();
        }
        return Optional.of(new class_243(from[0] + delta[0] * tEnter, from[1] + delta[1] * tEnter, from[2] + delta[2] * tEnter));
    }

    /**
     * Comparing with == makes 0.0 and -0.0 equal and NaN unequal to itself, unlike Minecraft,
     * which compares each bound with Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_238 b && b.field_1323 == field_1323 && b.field_1322 == field_1322 && b.field_1321 == field_1321
                && b.field_1320 == field_1320 && b.field_1325 == field_1325 && b.field_1324 == field_1324;
    }
    @Override public int hashCode() { return java.util.Objects.hash(field_1323, field_1322, field_1321, field_1320, field_1325, field_1324); }
    @Override public String toString() { return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]"; }
}
