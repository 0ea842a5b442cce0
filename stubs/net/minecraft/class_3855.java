// Stand-in for Minecraft 1.20.1 net.minecraft.entity.projectile.AbstractFireballEntity (intermediary net.minecraft.class_3855): members the mod uses only.
package net.minecraft;

/** A fireball that shows an item (a fire charge unless set). */
public abstract class class_3855 extends class_1668 implements class_3856 {
    /**
     * In this stub the item is a plain field with no setter, so only NBT loading changes it;
     * Minecraft keeps it in tracked data synced to clients and offers setItem.
     */
    private class_1799 item = class_1799.field_8037;

    public class_3855(class_1299<? extends class_3855> p0, class_1937 p1) { super(p0, p1); }

    public class_3855(class_1299<? extends class_3855> type, double x, double y, double z, double dx, double dy, double dz, class_1937 world) {
        super(type, x, y, z, dx, dy, dz, world);
    }

    public class_3855(class_1299<? extends class_3855> type, class_1309 owner, double dx, double dy, double dz, class_1937 world) {
        super(type, owner, dx, dy, dz, world);
    }


    @Override
    public class_1799 method_7495() { return item.method_7960() ? new class_1799(class_1802.field_8814) : item; }

    @Override
    public void method_5652(class_2487 p0) {
        super.method_5652(p0);
        if (!item.method_7960()) p0.method_10566("Item", item.method_7953(new class_2487()));
    }

    @Override
    public void method_5749(class_2487 p0) {
        super.method_5749(p0);
        if (p0.method_10545("Item")) item = class_1799.method_7915(p0.method_10562("Item"));
    }
}
