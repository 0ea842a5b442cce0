// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.TargetPredicate (intermediary net.minecraft.class_4051): members the mod uses only.
package net.minecraft;

import java.util.function.Predicate;

/** Conditions for choosing a target: alive, not a spectator, distance, an extra predicate, and (unless off) line of sight. */
public class class_4051 {
    private final boolean attackable;
    private double baseMaxDistance = -1.0;
    private boolean respectsVisibility = true;
    private boolean useDistanceScalingFactor = true;
    private Predicate<class_1309> predicate;

    private class_4051(boolean attackable) { this.attackable = attackable; }

    // TargetPredicate createAttackable()
    public static class_4051 method_36625() { return new class_4051(true); }
    // TargetPredicate setBaseMaxDistance(double)
    public class_4051 method_18418(double p0) { baseMaxDistance = p0; return this; }
    // TargetPredicate ignoreVisibility()
    public class_4051 method_33335() { respectsVisibility = false; return this; }
    // TargetPredicate ignoreDistanceScalingFactor()
    public class_4051 method_36627() { useDistanceScalingFactor = false; return this; }
    // TargetPredicate setPredicate(Predicate)
    public class_4051 method_18420(Predicate<class_1309> p0) { predicate = p0; return this; }

    // boolean test(LivingEntity,LivingEntity)
    public boolean method_18419(class_1309 p0, class_1309 p1) {
        if (p0 == p1 || p1 == null || !p1.method_5805() || p1.method_7325()) return false;
        if (predicate != null && !predicate.test(p1)) return false;
        if (p0 == null) return !attackable || p1.canTakeDamage();
        if (attackable && (!p0.method_18395(p1) || p0.method_5722(p1))) return false;
        if (baseMaxDistance > 0.0) {
            double max = baseMaxDistance * (useDistanceScalingFactor && p1.method_5767() ? 0.7 : 1.0);
            if (p0.method_5649(p1.method_23317(), p1.method_23318(), p1.method_23321()) > max * max) return false;
        }
        return !respectsVisibility || !(p0 instanceof class_1308) || p0.method_6057(p1);
    }
}
