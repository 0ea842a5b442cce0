/*
 * Registers the mod's status effects under the herobrine_awakening namespace and reads how many
 * corruption stacks a living entity currently carries.
 */
package com.rentevio.awakening.effect;

import com.rentevio.awakening.registry.ModEntry;
import com.rentevio.awakening.registry.ModRegister;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_7924;

/** Static registration of all status effects. */
public final class ModEffects {
    private ModEffects() {
    }

    public static final ModRegister<class_1291> EFFECTS = ModRegister.create(
        class_7924.field_41208, "herobrine_awakening");

    public static final ModEntry<class_1291> CORRUPTION = EFFECTS.register("corruption", CorruptionEffect::new);

    /** Active corruption stacks (amplifier + 1) on {@code entity}, or 0. */
    public static int corruptionStacks(class_1309 entity) {
        class_1293 instance = entity.method_6112(CORRUPTION.get());
        // The amplifier is zero-based, so amplifier 0 counts as one stack, 2 as three; an entity
        // without the effect yields 0.
        return instance == null ? 0 : instance.method_5578() + 1;
    }
}
