// Stand-in for Minecraft 1.20.1 net.minecraft.entity.projectile.ProjectileEntity (intermediary net.minecraft.class_1676): members the mod uses only.
package net.minecraft;

import java.util.UUID;

/** A projectile: owner, aimed launch, and hit detection along its velocity (first solid block or nearest hittable entity). */
public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    // void setOwner(Entity)
    public void method_7432(class_1297 p0) {
        owner = p0;
        ownerUuid = p0 == null ? null : p0.method_5667();
    }

    // Entity getOwner()
    @Override
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) return owner;
        if (ownerUuid != null && method_37908() instanceof class_3218 world) owner = world.method_14190(ownerUuid);
        // When the owner is removed and cannot be looked up (client side, or no UUID), this
        // returns that removed entity, whereas Minecraft returns null.
        return owner;
    }

    // void setVelocity(double,double,double,float,float): along the direction at the given speed, spread (triangular) by the divergence
    public void method_7485(double p0, double p1, double p2, float p3, float p4) {
        double len = Math.sqrt(p0 * p0 + p1 * p1 + p2 * p2);
        // A near-zero direction leaves the velocity unchanged here. Minecraft normalizes any
        // vector shorter than 1.0E-4 to zero and still sets the velocity to the random spread
        // times the speed.
        if (len < 1.0E-7) return;
        class_5819 r = field_5974;
        double spread = 0.0172275 * p4;
        double x = p0 / len + (r.method_43058() - r.method_43058()) * spread;
        double y = p1 / len + (r.method_43058() - r.method_43058()) * spread;
        double z = p2 / len + (r.method_43058() - r.method_43058()) * spread;
        method_18800(x * p3, y * p3, z * p3);
        faceVelocity();
    }

    // void setVelocity(Entity,float,float,float,float,float): from the shooter's pitch and yaw, plus the shooter's motion
    public void method_24919(class_1297 p0, float p1, float p2, float p3, float p4, float p5) {
        double f = -Math.sin(Math.toRadians(p2)) * Math.cos(Math.toRadians(p1));
        double g = -Math.sin(Math.toRadians(p1 + p3));
        double h = Math.cos(Math.toRadians(p2)) * Math.cos(Math.toRadians(p1));
        method_7485(f, g, h, p4, p5);
        class_243 sv = p0.method_18798();
        class_243 v = method_18798();
        method_18800(v.field_1352 + sv.field_1352, v.field_1351 + (p0.method_24828() ? 0.0 : sv.field_1351), v.field_1350 + sv.field_1350);
    }

    /** Turns yaw and pitch to the direction of flight. */
    protected void faceVelocity() {
        class_243 v = method_18798();
        double h = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, h)));
    }

    // boolean canHit(Entity)
    protected boolean method_26958(class_1297 p0) {
        if (!p0.method_5863() || p0.method_7325() || p0 == this) return false;
        class_1297 o = method_24921();
        // Before the projectile has left, this skips only the owner itself. Minecraft skips any
        // entity that shares a vehicle with the owner and also requires the target to be alive.
        return o == null || leftOwner || o != p0;
    }

    @Override
    public void method_5773() {
        if (!leftOwner) {
            class_1297 o = method_24921();
            leftOwner = o == null || !o.method_5829().method_1014(1.0).method_994(method_5829());
        }
        super.method_5773();
    }

    /** The first thing hit when moving from here by the velocity: a solid block, or a closer hittable entity. */
    /** On the server, hits what the flight path meets; true when that (or anything before) removed the projectile. */
    protected boolean collide() {
        if (!method_31481() && !method_37908().field_9236) {
            class_239 hit = findHit();
            if (hit != null) method_7488(hit);
        }
        return method_31481();
    }

    protected class_239 findHit() {
        class_243 start = method_19538();
        class_243 v = method_18798();
        class_243 end = start.method_1019(v);
        class_3965 blockHit = null;
        double len = v.method_1033();
        int steps = Math.max(1, (int) Math.ceil(len / 0.1));
        int px = (int) Math.floor(start.field_1352), py = (int) Math.floor(start.field_1351), pz = (int) Math.floor(start.field_1350);
        for (int i = 1; i <= steps && blockHit == null; i++) {
            double t = (double) i / steps;
            double x = start.field_1352 + v.field_1352 * t, y = start.field_1351 + v.field_1351 * t, z = start.field_1350 + v.field_1350 * t;
            int bx = (int) Math.floor(x), by = (int) Math.floor(y), bz = (int) Math.floor(z);
            if ((bx != px || by != py || bz != pz) && solidAt(bx, by, bz)) {
                class_2350 side = by != py ? (by > py ? class_2350.field_11033 : class_2350.field_11036)
                        : bx != px ? (bx > px ? class_2350.field_11039 : class_2350.field_11034)
                        : (bz > pz ? class_2350.field_11043 : class_2350.field_11035);
                class_243 hitPos = new class_243(x, y, z);
                blockHit = new class_3965(hitPos, side, new class_2338(bx, by, bz), false);
                end = hitPos;
            }
            px = bx; py = by; pz = bz;
        }
        class_1297 best = null;
        class_243 bestPos = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_8333(this, method_5829().method_18804(v).method_1014(1.0), this::method_26958)) {
            java.util.Optional<class_243> hit = e.method_5829().method_1014(0.3).method_992(start, end);
            if (hit.isPresent()) {
                double d = start.method_1025(hit.get());
                if (d < bestDist) { bestDist = d; best = e; bestPos = hit.get(); }
            }
        }
        if (best != null) return new class_3966(best, bestPos);
        return blockHit;
    }

    // void onCollision(HitResult)
    protected void method_7488(class_239 p0) {
        if (p0 instanceof class_3966 entityHit) method_7454(entityHit);
        else if (p0 instanceof class_3965 blockHit) method_24920(blockHit);
    }

    // void onEntityHit(EntityHitResult)
    protected void method_7454(class_3966 p0) {}

    // void onBlockHit(BlockHitResult)
    protected void method_24920(class_3965 p0) {}

    @Override
    public void method_5652(class_2487 p0) {
        if (ownerUuid != null) p0.method_25927("Owner", ownerUuid);
        if (leftOwner) p0.method_10556("LeftOwner", true);
    }

    @Override
    public void method_5749(class_2487 p0) {
        if (p0.method_25928("Owner")) {
            ownerUuid = p0.method_25926("Owner");
            owner = null;
        }
        leftOwner = p0.method_10577("LeftOwner");
    }
}
