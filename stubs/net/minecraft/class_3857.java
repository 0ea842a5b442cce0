// Stand-in for Minecraft 1.20.1 net.minecraft.entity.projectile.thrown.ThrownItemEntity (intermediary net.minecraft.class_3857): members the mod uses only.
package net.minecraft;

/** A thrown item (potions, snowballs ...): flies with gravity and drag until it hits something. */
public abstract class class_3857 extends class_1676 implements class_3856 {
    /**
     * In this stub the item is a plain field, and setItem stores a full copy of any stack;
     * Minecraft keeps it in synced tracked data, stores only a single item, and stores it only
     * when it differs from the default item or has NBT.
     */
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    protected class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        method_5814(x, y, z);
    }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        method_7432(owner);
    }

    // void setItem(ItemStack)
    public void method_16940(class_1799 p0) { item = p0.method_7972(); }
    // Item getDefaultItem()
    protected abstract class_1792 method_16942();
    // ItemStack getStack()
    @Override
    public class_1799 method_7495() { return item.method_7960() ? new class_1799(method_16942()) : item; }
    // float getGravity()
    protected float method_7490() { return 0.03F; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (collide()) return;
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        double drag = method_5799() ? 0.8 : 0.99;
        method_18800(v.field_1352 * drag, v.field_1351 * drag - (method_5740() ? 0.0 : method_7490()), v.field_1350 * drag);
        faceVelocity();
    }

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
