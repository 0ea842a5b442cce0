// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.BowAttackGoal (intermediary net.minecraft.class_1380): members the mod uses only.
package net.minecraft;

import java.util.EnumSet;

/** Holding a bow: closes in until the target is in range and seen, draws for 20 ticks, shoots, waits the interval. */
public class class_1380<T extends class_1588 & class_1603> extends class_1352 {
    private final T actor;
    private final double speed;
    private int attackInterval;
    private final float squaredRange;
    private int cooldown = -1;
    private int targetSeeingTicker;

    public class_1380(T actor, double speed, int attackInterval, float range) {
        this.actor = actor;
        this.speed = speed;
        this.attackInterval = attackInterval;
        this.squaredRange = range * range;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    // void setAttackInterval(int)
    public void method_6305(int p0) { attackInterval = p0; }

    private boolean holdingBow() {
        return actor.method_6047().method_7909() instanceof class_1753 || actor.method_6079().method_7909() instanceof class_1753;
    }

    /**
     * The game checks only that a target exists and a bow is held, not that the target is alive.
     */
    @Override
    public boolean method_6264() { return actor.method_5968() != null && actor.method_5968().method_5805() && holdingBow(); }

    @Override
    public boolean method_6266() { return (method_6264() || !actor.method_5942().method_6357()) && holdingBow(); }

    @Override
    public void method_6269() { actor.method_19540(true); }

    @Override
    public void method_6270() {
        actor.method_19540(false);
        targetSeeingTicker = 0;
        cooldown = -1;
        actor.method_6021();
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 target = actor.method_5968();
        if (target == null) return;
        double distance = actor.method_5858(target);
        boolean sees = actor.method_6057(target);
        targetSeeingTicker = sees ? Math.max(targetSeeingTicker, 0) + 1 : Math.min(targetSeeingTicker, 0) - 1;
        // The game also strafes and backs off once the mob has held its range for 20 ticks; this
        // stub only stops or chases.
        if (distance <= squaredRange && targetSeeingTicker >= 20) actor.method_5942().method_6340();
        else actor.method_5942().method_6335(target, speed);
        actor.method_5988().method_6226(target, 30.0F, 30.0F);
        if (actor.method_6115()) {
            if (!sees && targetSeeingTicker < -60) {
                actor.method_6021();
            } else if (sees && actor.method_6048() >= 20) {
                actor.method_6021();
                actor.method_7105(target, 1.0F);
                cooldown = attackInterval;
            }
        } else if (--cooldown <= 0 && targetSeeingTicker >= -60) {
            class_1268 hand = actor.method_6047().method_7909() instanceof class_1753 ? class_1268.field_5808 : class_1268.field_5810;
            actor.method_6019(hand);
        }
    }
}
