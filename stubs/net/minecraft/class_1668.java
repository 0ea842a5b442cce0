// Stand-in for Minecraft 1.20.1 net.minecraft.entity.projectile.ExplosiveProjectileEntity (intermediary net.minecraft.class_1668): members the mod uses only.
package net.minecraft;

/** A fireball-like projectile: accelerates along its power vector with drag, no gravity; hit by an attacker it is turned back. */
public abstract class class_1668 extends class_1676 {
    // double powerX / powerY / powerZ
    public double field_7601, field_7600, field_7599;

    protected class_1668(class_1299<? extends class_1668> type, class_1937 world) { super(type, world); }

    protected class_1668(class_1299<? extends class_1668> type, double x, double y, double z, double dx, double dy, double dz, class_1937 world) {
        this(type, world);
        method_5808(x, y, z, method_36454(), method_36455());
        setPower(dx, dy, dz);
    }

    protected class_1668(class_1299<? extends class_1668> type, class_1309 owner, double dx, double dy, double dz, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23318(), owner.method_23321(), dx, dy, dz, world);
        method_7432(owner);
        method_36456(owner.method_36454());
        method_36457(owner.method_36455());
    }

    private void setPower(double dx, double dy, double dz) {
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len == 0.0) return;
        field_7601 = dx / len * 0.1;
        field_7600 = dy / len * 0.1;
        field_7599 = dz / len * 0.1;
    }

    // boolean isBurning(): whether it sets itself on fire while flying
    protected boolean method_7468() { return true; }
    // ParticleEffect getParticleType()
    protected class_2394 method_7467() { return class_2398.field_11251; }
    // float getDrag()
    protected float method_7466() { return 0.95F; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (collide()) return;
        // Vanilla drops a fireball once it leaves the loaded area; the flat world never ends, so it has a lifetime.
        if (!method_37908().field_9236 && field_6012 > 600) { method_31472(); return; }
        if (method_7468()) method_5639(1);
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        float drag = method_5799() ? 0.8F : method_7466();
        method_18800(v.field_1352 * drag + field_7601, v.field_1351 * drag + field_7600, v.field_1350 * drag + field_7599);
        faceVelocity();
        LOGGER.debug("[particle] {} at {} {} {}", method_7467(), method_23317(), method_23318() + 0.5, method_23321());
    }

    @Override
    public boolean method_5863() { return true; }

    // boolean damage(DamageSource,float): an attacker turns it along its own look
    @Override
    public boolean method_5643(class_1282 p0, float p1) {
        if (method_5679(p0)) return false;
        class_1297 attacker = p0.method_5529();
        if (attacker == null) return false;
        class_243 look = attacker.method_5720();
        method_18799(look);
        setPower(look.field_1352, look.field_1351, look.field_1350);
        method_7432(attacker);
        return true;
    }

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        class_2499 power = new class_2499();
        power.add(class_2489.method_23241(field_7601));
        power.add(class_2489.method_23241(field_7600));
        power.add(class_2489.method_23241(field_7599));
        p0.method_10566("power", power);
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        class_2499 power = p0.method_10554("power", 6);
        if (power.size() == 3) {
            field_7601 = power.method_10611(0);
            field_7600 = power.method_10611(1);
            field_7599 = power.method_10611(2);
        }
    }
}
