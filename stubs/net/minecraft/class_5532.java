// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.NoPenaltyTargeting (intermediary net.minecraft.class_5532): members the mod uses only.
package net.minecraft;

/** Random walk targets: a standable block within range (toward a point when asked), or null after 10 failed tries. */
public class class_5532 {
    // Vec3d find(PathAwareEntity,int,int)
    public static class_243 method_31510(class_1314 p0, int p1, int p2) { return search(p0, p1, p2, Double.NaN, 0.0); }

    // Vec3d findTo(PathAwareEntity,int,int,Vec3d,double)
    public static class_243 method_31512(class_1314 p0, int p1, int p2, class_243 p3, double p4) {
        double angle = Math.atan2(p3.field_1350 - p0.method_23321(), p3.field_1352 - p0.method_23317());
        return search(p0, p1, p2, angle, p4);
    }

    private static class_243 search(class_1314 mob, int h, int v, double angle, double spread) {
        class_5819 r = mob.method_6051();
        for (int i = 0; i < 10; i++) {
            double dx, dz;
            if (Double.isNaN(angle)) {
                dx = r.method_43048(2 * h + 1) - h;
                dz = r.method_43048(2 * h + 1) - h;
            } else {
                double a = angle + (r.method_43058() - 0.5) * spread;
                double d = Math.sqrt(r.method_43058()) * h;
                dx = Math.cos(a) * d;
                dz = Math.sin(a) * d;
            }
            int bx = (int) Math.floor(mob.method_23317() + dx), bz = (int) Math.floor(mob.method_23321() + dz);
            int baseY = mob.method_31478();
            for (int dy = v; dy >= -v; dy--) {
                int by = baseY + dy;
                // Rejects only water and lava paths, where Minecraft rejects any position whose
                // path node carries a pathfinding penalty for the mob.
                if (!mob.solidAt(bx, by, bz) && !mob.solidAt(bx, by + 1, bz) && mob.solidAt(bx, by - 1, bz)
                        && !"water".equals(mob.blockPathAt(bx, by, bz)) && !"lava".equals(mob.blockPathAt(bx, by, bz))) {
                    class_2338 pos = new class_2338(bx, by, bz);
                    if (!mob.method_18407(pos)) break;
                    return new class_243(bx + 0.5, by, bz + 0.5);
                }
            }
        }
        return null;
    }
}
