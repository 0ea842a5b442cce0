package com.rentevio.awakening.effect;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.util.ModDamage;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * {@code herobrine_awakening:corruption} — Herobrine's signature status. Ticks
 * periodic damage.
 */
public class CorruptionEffect extends class_1291 {

    public CorruptionEffect() {
        // Only the shown constants are passed; their meaning is left to the base class.
        super(class_4081.field_18272, 0x4B2E6B);
    }

    /** Tick periodically rather than every tick; higher amplifiers tick faster. */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        // Amplifier 0 gives 40 ticks, 1 gives 20, 2 gives 10, and 3 or more gives 5.
        int interval = Math.max(5, Balance.CORRUPTION_TICK_INTERVAL >> Math.min(3, amplifier));
        return duration % interval == 0;
    }

    /** Periodic corruption damage, scaled by amplifier via the tick interval. */
    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Damage is dealt only on the server; each application deals a flat 1.0.
        if (entity.method_37908().field_9236) return;
        entity.method_5643(ModDamage.corruptionTick(entity.method_37908(), null), Balance.CORRUPTION_TICK_DAMAGE);
    }
}
