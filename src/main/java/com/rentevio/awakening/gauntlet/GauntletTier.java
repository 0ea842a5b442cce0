/*
 * Defines the four gauntlet tiers in upgrade order. Each tier holds a cooldown reduction, four
 * multipliers and a material price. A tier's id builds its translation keys and is the value byId
 * matches against, with BASIC returned when no tier matches. next() gives the tier above, and
 * benefits() turns the stored numbers into the percentages a player sees.
 */
package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.registry.ModItems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Gauntlet progression. Each tier is bought with materials and grants passive
 * power modifiers (cooldowns, ability power, servant durability). Tiers only
 * move forward, see {@link #next()}.
 */
public enum GauntletTier {
    /**
     * Baseline: no reduction, every multiplier 1.0 and an empty price, so benefits() shows one
     * fixed line instead of percentages.
     */
    BASIC("basic", 0.00f, 1.00f, 1.00f, 1.00f, 1.00f, new Cost[]{}),
    /**
     * Multipliers are factors on a 1.0 base, while cooldownReduction is a plain fraction;
     * benefits() shows 0.10 as 10% and 1.15 as 15%.
     */
    EMPOWERED("empowered", 0.10f, 1.15f, 1.00f, 1.00f, 1.00f, new Cost[]{
            new Cost(ModItems.HEROBRINE_ESSENCE::get, 3),
            new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 8)}),
    ASCENDED("ascended", 0.20f, 1.35f, 1.25f, 1.00f, 1.00f, new Cost[]{
            new Cost(ModItems.HEROBRINE_ESSENCE::get, 8),
            new Cost(() -> class_1802.field_8137, 1)}),
    /**
     * Only this tier sets the lightning and corruption multipliers above 1.0, so only its
     * benefits() lists those two lines.
     */
    HEROBRINE("herobrine", 0.30f, 1.60f, 1.50f, 1.50f, 1.50f, new Cost[]{
            new Cost(ModItems.HEROBRINE_ESSENCE::get, 15),
            new Cost(() -> class_1802.field_8137, 2),
            new Cost(ModItems.CORRUPTION_CRYSTAL_ITEM::get, 32)});

    /** A tier price term. */
    public record Cost(Supplier<class_1792> item, int count) {
        /**
         * The Supplier defers fetching the item until resolve() is called, instead of when the
         * enum constant is built.
         */
        public class_1792 resolve() {
            return item.get();
        }
    }

    private final String id;
    private final float cooldownReduction;
    private final float abilityPower;
    private final float servantDurability;
    private final float lightningDamage;
    private final float corruptionDuration;
    private final Cost[] cost;

    GauntletTier(String id, float cooldownReduction, float abilityPower, float servantDurability,
                 float lightningDamage, float corruptionDuration, Cost[] cost) {
        this.id = id;
        this.cooldownReduction = cooldownReduction;
        this.abilityPower = abilityPower;
        this.servantDurability = servantDurability;
        this.lightningDamage = lightningDamage;
        this.corruptionDuration = corruptionDuration;
        this.cost = cost;
    }

    public String id() {
        return id;
    }

    public float cooldownReduction() {
        return cooldownReduction;
    }

    public float abilityPower() {
        return abilityPower;
    }

    public float servantDurability() {
        return servantDurability;
    }

    public float lightningDamage() {
        return lightningDamage;
    }

    public float corruptionDuration() {
        return corruptionDuration;
    }

    public Cost[] cost() {
        return cost;
    }

    /**
     * The key is built from id, e.g. ASCENDED gives gauntlet.herobrine_awakening.tier.ascended.
     */
    public class_2561 displayName() {
        return class_2561.method_43471("gauntlet.herobrine_awakening.tier." + id);
    }

    /** Human benefit lines shown under the name, so a player can preview a tier. */
    public List<class_2561> benefits() {
        // Each higher tier repeats the lower tier's lines and adds more. Multipliers show their
        // excess over 1.0, rounded: for EMPOWERED, 1.15f - 1f is slightly under 0.15 in float, and
        // Math.round turns the resulting 14.99… into 15.
        return switch (this) {
            case BASIC -> List.of(class_2561.method_43471("gauntlet.herobrine_awakening.tier.basic.benefit"));
            case EMPOWERED -> List.of(
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.cooldown", Math.round(cooldownReduction * 100)),
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.power", Math.round((abilityPower - 1f) * 100)));
            case ASCENDED -> List.of(
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.cooldown", Math.round(cooldownReduction * 100)),
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.power", Math.round((abilityPower - 1f) * 100)),
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.servants", Math.round((servantDurability - 1f) * 100)));
            case HEROBRINE -> List.of(
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.cooldown", Math.round(cooldownReduction * 100)),
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.power", Math.round((abilityPower - 1f) * 100)),
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.servants", Math.round((servantDurability - 1f) * 100)),
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.lightning", Math.round((lightningDamage - 1f) * 100)),
                    class_2561.method_43469("gauntlet.herobrine_awakening.tier.benefit.corruption", Math.round((corruptionDuration - 1f) * 100)));
        };
    }

    @Nullable
    public GauntletTier next() {
        // The switch covers every constant, and HEROBRINE returns null, so callers must read null
        // as already at the top tier.
        return switch (this) {
            case BASIC -> EMPOWERED;
            case EMPOWERED -> ASCENDED;
            case ASCENDED -> HEROBRINE;
            case HEROBRINE -> null;
        };
    }

    /**
     * Linear scan over values(); an id that matches no tier, including null, resolves to BASIC
     * rather than failing.
     */
    public static GauntletTier byId(String id) {
        for (GauntletTier tier : values()) {
            if (tier.id.equals(id)) return tier;
        }
        return BASIC;
    }
}
