// Stand-in for Minecraft 1.20.1 net.minecraft.entity.passive.AnimalEntity (intermediary net.minecraft.class_1429): members the mod uses only.
package net.minecraft;

/** A farm animal: swims, looks around, and runs from whoever hurts it. */
public abstract class class_1429 extends class_1296 {
    private int panicTicks;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }

    @Override
    protected void method_5959() {
        // The game's AnimalEntity adds no goals itself, and each animal flees through its own goal
        // rather than through this panic timer.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(6, new class_1361(this, class_1657.class, 6.0F));
        field_6201.method_6277(7, new class_1376(this));
    }

    @Override
    public boolean method_5643(class_1282 p0, float p1) {
        boolean hurt = super.method_5643(p0, p1);
        if (hurt && p0.method_5529() != null) panicTicks = 60;
        return hurt;
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        if (panicTicks > 0 && --panicTicks % 20 == 19) {
            class_243 away = class_5532.method_31510(this, 5, 4);
            if (away != null) method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, 1.25);
        }
    }

    @Override
    public boolean method_5974(double p0) { return false; }
}
