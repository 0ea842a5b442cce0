// Stand-in for Minecraft 1.20.1 net.minecraft.entity.mob.WardenEntity (intermediary net.minecraft.class_7260): members the mod uses only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Warden: keeps anger per suspect; at 80 anger the suspect becomes its attack target; fights in melee. */
public class class_7260 extends class_1588 {
    private final Map<UUID, Integer> anger = new HashMap<>();

    public class_7260(class_1299<? extends class_7260> p0, class_1937 p1) {
        super(p0, p1);
        this.field_6194 = 5;
    }

    /**
     * Adds swim, melee and retaliation goals, where Minecraft's warden runs on brain tasks and
     * adds no goals here; the listening flag of method_42212 is ignored.
     */
    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(2, new class_1366(this, 1.2, true));
        field_6185.method_6277(1, new class_1399(this));
    }

    // void increaseAngerAt(Entity,int,boolean)
    public void method_42212(class_1297 p0, int p1, boolean p2) {
        if (p0 == null || !(p0 instanceof class_1309 living) || !method_18395(living)) return;
        int level = Math.min(150, anger.getOrDefault(p0.method_5667(), 0) + p1);
        anger.put(p0.method_5667(), level);
        if (level >= 80 && method_5968() == null) method_43274(living);
    }


    // void updateAttackTarget(LivingEntity)
    public void method_43274(class_1309 p0) {
        method_5980(p0);
        method_5942().method_6340();
    }

    @Override
    public boolean method_18395(class_1309 p0) {
        return p0 != this && !(p0 instanceof class_7260) && super.method_18395(p0);
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        if (field_6012 % 20 == 0) anger.replaceAll((k, v) -> Math.max(0, v - 1));
        class_1309 t = method_5968();
        if (t != null && (!t.method_5805() || t.method_37908() != method_37908())) method_5980(null);
    }
}
