// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.pathing.EntityNavigation (intermediary net.minecraft.class_1408): members the mod uses only.
package net.minecraft;

/**
 * Straight-line navigation: each tick the mob is pushed toward its goal (a point or an entity) by
 * its movement speed, jumps when it runs into a block on the ground, and gives up after 100 ticks
 * without getting closer.
 */
public abstract class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    private double targetX, targetY, targetZ, speed;
    private class_1297 targetEntity;
    private boolean active;
    private double bestDistance;
    private int stuckTicks;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    // boolean startMovingTo(double,double,double,double)
    public boolean method_6337(double p0, double p1, double p2, double p3) {
        targetEntity = null;
        return begin(p0, p1, p2, p3);
    }

    // boolean startMovingTo(Entity,double)
    public boolean method_6335(class_1297 p0, double p1) {
        if (p0 == null || p0.method_31481() || p0.method_37908() != entity.method_37908()) return false;
        targetEntity = p0;
        return begin(p0.method_23317(), p0.method_23318(), p0.method_23321(), p1);
    }

    /**
     * The game plans a block path and returns false when it finds none; here only a removed
     * target, another world or a non-finite x or z gives false.
     */
    private boolean begin(double x, double y, double z, double speed) {
        if (!Double.isFinite(x) || !Double.isFinite(z)) return false;
        targetX = x; targetY = y; targetZ = z;
        this.speed = speed;
        active = true;
        bestDistance = Double.MAX_VALUE;
        stuckTicks = 0;
        return true;
    }

    // void stop()
    public void method_6340() {
        active = false;
        targetEntity = null;
    }
    // boolean isIdle()
    public boolean method_6357() { return !active; }

    // void tick()
    public void method_6360() {
        if (!active) return;
        if (targetEntity != null) {
            if (targetEntity.method_31481() || targetEntity.method_37908() != entity.method_37908()) { method_6340(); return; }
            targetX = targetEntity.method_23317();
            targetY = targetEntity.method_23318();
            targetZ = targetEntity.method_23321();
        }
        double dx = targetX - entity.method_23317(), dz = targetZ - entity.method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? entity.method_17681() / 2.0 + targetEntity.method_17681() / 2.0 + 0.25 : 0.5;
        if (h <= reach && Math.abs(targetY - entity.method_23318()) < 2.0) {
            // While following an entity, navigation stays active after arrival, so isIdle stays
            // false; in the game the path finishes and navigation goes idle.
            if (targetEntity == null) method_6340();
            return;
        }
        if (h < bestDistance - 0.01) {
            bestDistance = h;
            stuckTicks = 0;
        } else if (++stuckTicks > 100) {
            method_6340();
            return;
        }
        double attr = entity.method_5996(class_5134.field_23719) != null ? entity.method_26825(class_5134.field_23719) : 0.25;
        double power = attr * speed;
        double accel = entity.method_24828() || entity.method_5799() ? power * power : 0.02 * Math.min(1.0, power / 0.25);
        class_243 v = entity.method_18798();
        entity.method_18800(v.field_1352 + dx / h * accel, v.field_1351, v.field_1350 + dz / h * accel);
        entity.method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        if (entity.horizontalCollision && entity.method_24828()) entity.jumpIfOnGround();
    }
}
