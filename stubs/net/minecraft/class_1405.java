// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.TrackTargetGoal (intermediary net.minecraft.class_1405): members the mod uses only.
package net.minecraft;

/** Base of the target goals: keeps the target while it is valid, alive, in follow range and (if asked) seen. */
public abstract class class_1405 extends class_1352 {
    protected final class_1308 mob;
    protected final boolean checkVisibility;
    private final boolean checkCanNavigate;
    protected class_1309 target;
    private int unseenTicks;
    protected int maxTimeWithoutVisibility = 60;

    public class_1405(class_1308 mob, boolean checkVisibility) { this(mob, checkVisibility, false); }

    public class_1405(class_1308 mob, boolean checkVisibility, boolean checkCanNavigate) {
        this.mob = mob;
        this.checkVisibility = checkVisibility;
        this.checkCanNavigate = checkCanNavigate;
    }

    // double getFollowRange()
    protected double method_6326() {
        // The game reads the follow-range attribute directly, with no 16.0 fallback for a mob that
        // lacks it.
        return mob.method_5996(class_5134.field_23717) != null ? mob.method_26825(class_5134.field_23717) : 16.0;
    }

    @Override
    public boolean method_6266() {
        class_1309 t = mob.method_5968();
        if (t == null) t = target;
        if (t == null || !mob.method_18395(t) || !t.method_5805()) return false;
        if (mob.method_5722(t)) return false;
        double range = method_6326();
        if (mob.method_5858(t) > range * range) return false;
        if (t instanceof class_1657 p && (p.method_7325() || p.method_7337())) return false;
        if (checkVisibility) {
            if (mob.method_6057(t)) unseenTicks = 0;
            else if (++unseenTicks > method_38847(maxTimeWithoutVisibility)) return false;
        }
        mob.method_5980(t);
        return true;
    }

    @Override
    public void method_6269() { unseenTicks = 0; }

    @Override
    public void method_6270() {
        mob.method_5980(null);
        target = null;
    }

    // boolean canTrack(LivingEntity,TargetPredicate)
    protected boolean method_6328(class_1309 p0, class_4051 p1) {
        if (p0 == null || !p1.method_18419(mob, p0)) return false;
        if (!mob.method_18407(p0.method_24515())) return false;
        // The game computes a path to the target, caches the answer for a while and fails when
        // there is no path; this stub only requires a navigation object.
        return !checkCanNavigate || mob.method_5942() != null;
    }
}
