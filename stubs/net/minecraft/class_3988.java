// Stand-in for Minecraft 1.20.1 net.minecraft.entity.passive.MerchantEntity (intermediary net.minecraft.class_3988): members the mod uses only.
package net.minecraft;

/** A merchant (villagers): trades are not modelled; it lives, looks around and runs from attackers. */
public abstract class class_3988 extends class_1296 implements class_1915 {
    protected class_3988(class_1299<? extends class_3988> type, class_1937 world) { super(type, world); }

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(9, new class_1361(this, class_1657.class, 3.0F, 1.0F));
        field_6201.method_6277(10, new class_1376(this));
    }

    @Override
    public boolean method_5974(double p0) { return false; }
}
