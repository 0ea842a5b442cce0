// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.Camera (intermediary net.minecraft.class_4184): the view
// point at the focused entity's eyes, and what it is submerged in there.
package net.minecraft;

public class class_4184 {
    private class_1922 area;
    private class_2338 blockPos = new class_2338(0, 0, 0);
    private class_243 pos = new class_243(0, 0, 0);

    /** Stand-in helper for update(BlockView,Entity,boolean,boolean,float): at the entity's eyes. */
    public void update(class_1922 area, class_1297 focused) {
        this.area = area;
        this.pos = new class_243(focused.method_23317(), focused.method_23320(), focused.method_23321());
        this.blockPos = class_2338.method_49638(pos);
    }

    // CameraSubmersionType getSubmersionType(): water, any other fluid (lava), or none (the stand-in has no powder snow)
    public class_5636 method_19334() {
        if (area == null) return class_5636.field_27888;
        class_3610 fluid = area.method_8320(blockPos).method_26227();
        if (fluid.method_15769()) return class_5636.field_27888;
        return fluid.isOf(class_3612.field_15910) ? class_5636.field_27886 : class_5636.field_27885;
    }
}
