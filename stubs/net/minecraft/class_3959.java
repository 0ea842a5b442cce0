// Stand-in for Minecraft 1.20.1 net.minecraft.world.RaycastContext (intermediary net.minecraft.class_3959): members the mod uses only.
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3959.class_3960 shapeType;
    private final class_3959.class_242 fluidHandling;
    private final class_3726 shapeContext;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.shapeContext = entity == null ? class_3726.absent() : class_3726.of(entity);
    }

    public class_243 getStart() { return start; }
    public class_243 getEnd() { return end; }

    /** Walks the blocks the segment crosses (in order) and returns the first shape hit, or a miss at the end. */
    static class_3965 raycast(class_1922 world, class_3959 ctx) {
        // When start equals end, this stub still tests that block and can return an inside hit,
        // whereas Minecraft's raycast returns a miss at once.
        class_243 a = ctx.start, b = ctx.end;
        double dx = b.field_1352 - a.field_1352, dy = b.field_1351 - a.field_1351, dz = b.field_1350 - a.field_1350;
        int x = floor(a.field_1352), y = floor(a.field_1351), z = floor(a.field_1350);
        int ex = floor(b.field_1352), ey = floor(b.field_1351), ez = floor(b.field_1350);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - frac(a.field_1352) : frac(a.field_1352));
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - frac(a.field_1351) : frac(a.field_1351));
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - frac(a.field_1350) : frac(a.field_1350));
        // A ray that crosses more than 4096 blocks ends as a miss in this stub, while Minecraft
        // walks the whole segment.
        for (int guard = 0; guard < 4096; guard++) {
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = world.method_8320(pos);
            class_265 shape = ctx.shapeType == class_3960.field_17558
                    ? state.method_26204().getCollisionShape(state, world, pos, ctx.shapeContext)
                    : state.method_26204().method_9530(state, world, pos, ctx.shapeContext);
            class_3965 hit = hitShape(shape, pos, a, b);
            if (hit != null) return hit;
            if (x == ex && y == ey && z == ez) break;
            if (Math.min(tx, Math.min(ty, tz)) > 1.0) break;
            if (tx <= ty && tx <= tz) { x += sx; tx += tdx; }
            else if (ty <= tz) { y += sy; ty += tdy; }
            else { z += sz; tz += tdz; }
        }
        class_2350 side = face(-dx, -dy, -dz);
        return class_3965.createMissed(b, side, class_2338.method_49637(b.field_1352, b.field_1351, b.field_1350));
    }

    private static int floor(double v) { return (int) Math.floor(v); }
    private static double frac(double v) { return v - Math.floor(v); }

    /** Nearest entry of the segment a->b into any box of the shape (placed at pos), with the face it enters. */
    private static class_3965 hitShape(class_265 shape, class_2338 pos, class_243 a, class_243 b) {
        class_3965 best = null;
        double bestT = Double.MAX_VALUE;
        for (class_238 box : shape.getBoundingBoxes()) {
            double[] min = {box.field_1323 + pos.method_10263(), box.field_1322 + pos.method_10264(), box.field_1321 + pos.method_10260()};
            double[] max = {box.field_1320 + pos.method_10263(), box.field_1325 + pos.method_10264(), box.field_1324 + pos.method_10260()};
            double[] o = {a.field_1352, a.field_1351, a.field_1350};
            double[] d = {b.field_1352 - a.field_1352, b.field_1351 - a.field_1351, b.field_1350 - a.field_1350};
            double t0 = 0, t1 = 1;
            int axis = -1;
            boolean ok = true;
            for (int i = 0; i < 3 && ok; i++) {
                if (Math.abs(d[i]) < 1e-12) {
                    if (o[i] < min[i] || o[i] > max[i]) ok = false;
                    continue;
                }
                double ta = (min[i] - o[i]) / d[i], tb = (max[i] - o[i]) / d[i];
                double near = Math.min(ta, tb), far = Math.max(ta, tb);
                if (near > t0) { t0 = near; axis = i; }
                t1 = Math.min(t1, far);
                if (t0 > t1) ok = false;
            }
            if (!ok || t0 >= bestT) continue;
            bestT = t0;
            class_243 at = new class_243(o[0] + d[0] * t0, o[1] + d[1] * t0, o[2] + d[2] * t0);
            boolean inside = axis < 0;
            class_2350 side = inside ? face(-d[0], -d[1], -d[2])
                    : face(axis == 0 ? -d[0] : 0, axis == 1 ? -d[1] : 0, axis == 2 ? -d[2] : 0);
            best = new class_3965(at, side, pos, inside);
        }
        return best;
    }

    /** The direction whose offset best matches (x, y, z); DOWN comes before UP in the yarn order. */
    static class_2350 face(double x, double y, double z) {
        // Ties between axes go to x, then z, and a zero vector gives DOWN; Minecraft's
        // Direction.getFacing breaks ties toward y, then z, and gives NORTH for zero.
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        for (class_2350 d : class_2350.values()) {
            if (ax >= ay && ax >= az && ax > 0) { if (d.method_10148() == (int) Math.signum(x)) return d; }
            else if (az >= ay && az > 0) { if (d.method_10165() == (int) Math.signum(z)) return d; }
            else if (d.method_10148() == 0 && d.method_10165() == 0) {
                // the first vertical one is DOWN, the second UP
                if (y <= 0) return d;
                y = -1;
            }
        }
        return class_2350.values()[0];
    }

    /** Stand-in for net.minecraft.world.RaycastContext$FluidHandling. */
    public enum class_242 {
        // NONE
        field_1348;
    }

    /** Stand-in for net.minecraft.world.RaycastContext$ShapeType. */
    public enum class_3960 {
        // COLLIDER, OUTLINE (OUTLINE's name recalled, not in the tables)
        field_17558, field_17559;
    }
}
