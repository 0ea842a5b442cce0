package com.rentevio.awakening.registry;

import com.rentevio.awakening.loot.CorruptionStageAtLeastCondition;
import com.rentevio.awakening.loot.HerobrineAwakenedCondition;

import net.minecraft.class_5342;
import net.minecraft.class_7924;

/**
 * Custom loot condition types. The condition logic lives in
 * {@link HerobrineAwakenedCondition} and {@link CorruptionStageAtLeastCondition}.
 */
public final class ModLootConditions {

    private ModLootConditions() {}

    public static final ModRegister<class_5342> LOOT_CONDITIONS =
            ModRegister.create(class_7924.field_41198, "herobrine_awakening");

    /**
     * Each condition type wraps a fresh serializer from its condition class, made only when the
     * loader runs this factory. The condition's rules live in that class.
     */
    public static final ModEntry<class_5342> HEROBRINE_AWAKENED =
            LOOT_CONDITIONS.register("herobrine_awakened",
            () -> new class_5342(new HerobrineAwakenedCondition.ConditionSerializer()));

    /**
     * Passes once the world's corruption stage is at least a threshold.
     */
    public static final ModEntry<class_5342> CORRUPTION_STAGE_AT_LEAST =
            LOOT_CONDITIONS.register("corruption_stage_at_least",
            () -> new class_5342(new CorruptionStageAtLeastCondition.ConditionSerializer()));
}
