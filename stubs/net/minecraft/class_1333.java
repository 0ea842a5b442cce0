// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.control.LookControl (intermediary net.minecraft.class_1333): members the mod uses only.
package net.minecraft;

/** Turns the mob toward a point, limited per tick; a look request lasts one tick. */
public class class_1333 {
    protected final class_1308 entity;
    private double x, y, z;
    private float maxYawChange, maxPitchChange;
    private boolean active;

    public class_1333(class_1308 entity) { this.entity = entity; }

    // void lookAt(double,double,double)
    public void method_20248(double p0, double p1, double p2) { method_6230(p0, p1, p2, 10.0F, 40.0F); }
    // void lookAt(double,double,double,float,float)
    public void method_6230(double p0, double p1, double p2, float p3, float p4) {
        x = p0; y = p1; z = p2;
        maxYawChange = p3;
        maxPitchChange = p4;
        active = true;
    }
    // void lookAt(Entity,float,float)
    public void method_6226(class_1297 p0, float p1, float p2) {
        double ty = p0 instanceof class_1309 ? p0.method_23320() : (p0.method_5829().field_1322 + p0.method_5829().field_1325) / 2.0;
        method_6230(p0.method_23317(), ty, p0.method_23321(), p1, p2);
    }

    // void tick()
    public void method_6231() {
        // A request is used up on its first tick here; vanilla keeps it for two ticks.
        if (!active) return;
        active = false;
        double dx = x - entity.method_23317(), dy = y - entity.method_23320(), dz = z - entity.method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        if (h < 1.0E-5 && Math.abs(dy) < 1.0E-5) return;
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, h));
        // Turns the entity's own yaw; vanilla turns only the head yaw, and with no request eases
        // the head back toward the body.
        entity.method_36456(step(entity.method_36454(), yaw, maxYawChange));
        entity.method_36457(step(entity.method_36455(), pitch, maxPitchChange));
    }

    private static float step(float from, float to, float max) {
        float d = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-max, Math.min(max, d));
    }
}
