// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.ZombieEntity (intermediary net.minecraft.class_1642): members the mod uses only.
package net.minecraft;

/** Zombie: undead melee mob that burns in daylight (unless it wears a helmet). */
public class class_1642 extends class_1588 {
    private boolean baby;

    public class_1642(class_1299<? extends class_1642> p0, class_1937 p1) { super(p0, p1); }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(2, new class_1396(this, 1.0, false));
        field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        field_6201.method_6277(8, new class_1376(this));
        field_6185.method_6277(1, new class_1399(this));
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        field_6185.method_6277(3, new class_1400<>(this, class_3988.class, false));
        field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
    }

    // boolean canConvertInWater()
    protected boolean method_7209() { return true; }
    // boolean canBreakDoors()
    public boolean method_7211() { return false; }
    // boolean burnsInDaylight()
    protected boolean method_7216() { return true; }

    @Override
    public void method_7217(boolean p0) { baby = p0; }
    @Override
    public boolean method_6109() { return baby; }
    @Override
    public class_1310 method_6046() { return class_1310.field_6289; }

    @Override
    public class_1315 method_5943(class_5425 p0, class_1266 p1, class_3730 p2, class_1315 p3, class_2487 p4) {
        class_1315 data = super.method_5943(p0, p1, p2, p3, p4);
        method_5964(field_5974, p1);
        return data;
    }

    @Override
    public void method_6007() {
        if (method_5805() && method_7216() && method_5972()) burnUnlessHelmeted(this);
        super.method_6007();
    }

    /** Daylight: set on fire, or wear down the helmet instead. */
    static void burnUnlessHelmeted(class_1308 mob) {
        class_1799 helmet = mob.method_6118(class_1304.field_6169);
        if (helmet.method_7960()) {
            mob.method_5639(8);
        } else if (helmet.method_7963() && mob.method_6051().method_43048(40) == 0) {
            // Vanilla adds 0 or 1 damage to the helmet on each tick the zombie would burn and
            // removes it once worn out; this stub adds 1 on about one such tick in 40.
            helmet.method_7956(1, mob, broken -> broken.method_20235(class_1304.field_6169));
        }
    }

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        p0.method_10556("IsBaby", baby);
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        baby = p0.method_10577("IsBaby");
    }
}
