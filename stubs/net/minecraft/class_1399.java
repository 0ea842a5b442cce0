// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.RevengeGoal (intermediary net.minecraft.class_1399): members the mod uses only.
package net.minecraft;

import java.util.EnumSet;

/** Targets whatever last hurt the mob. */
public class class_1399 extends class_1405 {
    private static final class_4051 VALID_AVOIDABLES = class_4051.method_36625().method_33335().method_36627();
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.noRevengeTypes = noRevengeTypes;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        // The game also refuses revenge on a player when the universalAnger game rule is on; this
        // stub lacks that check.
        if (attacker == null || mob.method_6117() == lastAttackedTime) return false;
        for (Class<?> c : noRevengeTypes) if (c.isInstance(attacker)) return false;
        return method_6328(attacker, VALID_AVOIDABLES);
    }

    @Override
    public void method_6269() {
        mob.method_5980(mob.method_6065());
        target = mob.method_5968();
        lastAttackedTime = mob.method_6117();
        maxTimeWithoutVisibility = 300;
        super.method_6269();
    }
}
