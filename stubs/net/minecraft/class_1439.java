// Stand-in for Minecraft 1.20.1 net.minecraft.entity.passive.IronGolemEntity (intermediary net.minecraft.class_1439): members the mod uses only.
package net.minecraft;

/** Iron golem: targets hostile monsters and whoever hurts it; hits hard and throws its victim up. */
public class class_1439 extends class_1427 implements class_5354 {
    public class_1439(class_1299<? extends class_1439> p0, class_1937 p1) { super(p0, p1); }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(1, new class_1366(this, 1.0, true));
        field_6201.method_6277(7, new class_1361(this, class_1657.class, 6.0F));
        field_6201.method_6277(8, new class_1376(this));
        field_6185.method_6277(2, new class_1399(this));
        field_6185.method_6277(3, new class_1400<>(this, class_1308.class, 5, false, false, e -> e instanceof class_1569));
    }

    @Override
    public boolean method_6121(class_1297 p0) {
        float base = (float) method_26825(class_5134.field_23721);
        float damage = base > 0 ? base / 2.0F + field_5974.method_43048((int) base) : base;
        boolean hit = p0.method_5643(method_48923().create(class_8111.field_42360, this, this), damage);
        if (hit) {
            class_243 v = p0.method_18798();
            p0.method_18800(v.field_1352, v.field_1351 + 0.4, v.field_1350);
            method_6114(p0);
        }
        return hit;
    }

}
