package com.rentevio.awakening.combat;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * One incoming hit as it runs through {@link ModCombat}'s handlers, loader-neutral and mutable: a
 * handler may change the amount or cancel the hit, and a cancelled hit stops every later handler.
 */
public final class HurtEvent {

    private final class_1309 victim;
    private final class_1282 source;
    private float amount;
    private boolean cancelled;

    public HurtEvent(class_1309 victim, class_1282 source, float amount) {
        this.victim = victim;
        this.source = source;
        this.amount = amount;
    }

    public class_1309 victim() {
        return victim;
    }

    public class_1282 source() {
        return source;
    }

    public float amount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
