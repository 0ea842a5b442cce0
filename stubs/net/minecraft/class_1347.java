// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.SwimGoal (intermediary net.minecraft.class_1347): members the mod uses only.
package net.minecraft;

import java.util.EnumSet;

/** Keeps the mob afloat: while in water it swims upward. */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() { return mob.method_5799() || mob.method_5771(); }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        if (mob.method_6051().method_43057() < 0.8F) {
            class_243 v = mob.method_18798();
            mob.method_18800(v.field_1352, Math.max(v.field_1351, 0.04), v.field_1350);
        }
    }
}
