// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.ActiveTargetGoal (intermediary net.minecraft.class_1400): members the mod uses only.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;

/** Now and then (1 in reciprocalChance) picks the nearest valid entity of a class within follow range as target. */
public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> targetClass;
    protected final int reciprocalChance;
    protected class_4051 targetPredicate;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { this(mob, targetClass, 10, checkVisibility, false, null); }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, Predicate<class_1309> predicate) {
        this(mob, targetClass, 10, checkVisibility, false, predicate);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility, boolean checkCanNavigate, Predicate<class_1309> predicate) {
        super(mob, checkVisibility, checkCanNavigate);
        this.targetClass = targetClass;
        this.reciprocalChance = (reciprocalChance + 1) / 2;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
        this.targetPredicate = class_4051.method_36625().method_18418(method_6326()).method_18420(predicate);
        if (!checkVisibility) this.targetPredicate.method_33335();
    }

    @Override
    public boolean method_6264() {
        if (reciprocalChance > 0 && mob.method_6051().method_43048(reciprocalChance) != 0) return false;
        method_18415();
        return target != null;
    }

    // void findClosestTarget()
    protected void method_18415() {
        target = null;
        double range = method_6326();
        // The game sets this range once, in the constructor; this stub refreshes it before each
        // search, so a follow-range change takes effect.
        targetPredicate.method_18418(range);
        double best = Double.MAX_VALUE;
        // The game uses a separate player lookup when targetClass is a player type.
        for (T e : mob.method_37908().method_8390(targetClass, mob.method_5829().method_1009(range, 4.0, range), e -> e != mob)) {
            double d = e.method_5858(mob);
            if (d < best && targetPredicate.method_18419(mob, e)) {
                best = d;
                target = e;
            }
        }
    }

    @Override
    public void method_6269() {
        mob.method_5980(target);
        super.method_6269();
    }

}
