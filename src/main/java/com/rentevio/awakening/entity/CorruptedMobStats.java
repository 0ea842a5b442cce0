/*
 * Turns a corruption stage into attribute changes, effects and gear on a mob. Each apply method
 * clamps the stage to 1..4, sets the health base value while keeping the mob's current health
 * fraction, and swaps in stage damage and speed modifiers under fixed UUIDs, so reapplying
 * replaces them rather than stacking. Elite guards also get a melee modifier, a minimum follow
 * range, malus values and a stage-based effect. equipStageArmour runs separately and rebuilds
 * armour from scratch, and stripBuffs removes modifiers by the same UUIDs and clears three
 * effects.
 */
package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModItems;

import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7;

/** Stage stat/gear tables for the corruption mob tiers. All bonuses are modifiers keyed by fixed UUIDs. */
public final class CorruptedMobStats {

    private CorruptedMobStats() {}

    /**
     * Fixed UUIDs let replaceModifier and removeModifier find the exact modifier added earlier; a
     * changed value would no longer match modifiers added under the old one.
     */
    private static final UUID STAGE_HEALTH_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40001");
    private static final UUID STAGE_DAMAGE_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40002");
    private static final UUID STAGE_SPEED_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40003");
    private static final UUID ELITE_DAMAGE_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40004");
    private static final UUID RALLY_SPEED_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40005");

    // index = stage (1..4)
    private static final float[] GRUNT_HEALTH = {0, 24, 27, 27, 27};
    private static final float[] WITHER_HEALTH = {0, 24, 30, 30, 30};
    /**
     * Elite health rises at stage 3, not stage 2 as in the other two tables.
     */
    private static final float[] ELITE_HEALTH = {0, 60, 60, 80, 80};
    /** Damage multiplier bonus (0.2 = +20%) for grunts and wither skeletons by stage. */
    private static final float[] STAGE_DAMAGE = {0, 0.10F, 0.20F, 0.20F, 0.20F};
    /**
     * Elite damage keeps rising through stage 4, where it adds 0.50 under field_6331 while a grunt
     * gets 0.20.
     */
    private static final float[] ELITE_STAGE_DAMAGE = {0, 0.10F, 0.20F, 0.25F, 0.50F};
    /** Accuracy bonus by stage. */
    private static final float[] ACCURACY = {0, 0.15F, 0.25F, 0.25F, 0.25F};

    /**
     * Maps any int into 1..4, so 0 or a negative gives 1 and 7 gives 4. This keeps every table
     * lookup within the arrays, whose index 0 is never read.
     */
    public static int clampStage(int stage) {
        return Math.max(1, Math.min(4, stage));
    }

    public static float accuracyBonus(int stage) {
        return ACCURACY[clampStage(stage)];
    }

    public static float stageDamageBonus(int stage) {
        return STAGE_DAMAGE[clampStage(stage)];
    }

    public static void applyGrunt(class_1308 mob, int rawStage) {
        int stage = clampStage(rawStage);
        setMaxHealth(mob, GRUNT_HEALTH[stage]);
        applyStageDamage(mob, STAGE_DAMAGE[stage]);
        applyStageSpeed(mob, stage);
    }

    public static void applyWitherSkeleton(class_1308 mob, int rawStage) {
        int stage = clampStage(rawStage);
        setMaxHealth(mob, WITHER_HEALTH[stage]);
        applyStageDamage(mob, STAGE_DAMAGE[stage]);
        applyStageSpeed(mob, stage);
    }

    public static void applyEliteGuard(class_1308 mob, int rawStage) {
        int stage = clampStage(rawStage);
        setMaxHealth(mob, ELITE_HEALTH[stage]);
        applyStageDamage(mob, ELITE_STAGE_DAMAGE[stage]);
        applyStageSpeed(mob, stage);
        // Added under its own UUID after applyStageDamage, so both damage modifiers sit on the
        // attribute together.
        replaceModifier(mob, class_5134.field_23721, ELITE_DAMAGE_UUID, "Elite melee bonus", Balance.ELITE_GUARD_MELEE_BONUS,
                class_1322.class_1323.field_6331);
        class_1324 follow = mob.method_5996(class_5134.field_23717);
        if (follow != null) {
            // Raises the base value to at least 40 and never lowers a higher one.
            follow.method_6192(Math.max(follow.method_6201(), 40.0D));
        }
        mob.method_5941(class_7.field_18, 8.0F);
        mob.method_5941(class_7.field_9, 8.0F);
        mob.method_5941(class_7.field_3, 12.0F);
        // Nothing here removes field_5907 when a lower stage is applied later, so it stays until
        // stripBuffs clears it.
        if (stage >= 4) {
            mob.method_6092(new class_1293(class_1294.field_5907, Integer.MAX_VALUE, 1, false, false, false));
        } else if (stage == 3) {
            mob.method_6092(new class_1293(class_1294.field_5907, Integer.MAX_VALUE, 0, false, false, false));
        }
    }

    /** Gear escalation by stage. Equipment never drops. */
    public static void equipStageArmour(class_1308 mob, int rawStage, boolean elite, class_5819 random) {
        int stage = clampStage(rawStage);
        // Armour slots are emptied first, so a lower stage or a non-promoted elite does not keep
        // pieces from an earlier call.
        clearArmour(mob);
        if (elite) {
            mob.method_5673(class_1304.field_6169, new class_1799(ModItems.GUARD_HELMET.get()));
            mob.method_5673(class_1304.field_6174, new class_1799(ModItems.GUARD_CHESTPLATE.get()));
            mob.method_5673(class_1304.field_6172, new class_1799(ModItems.GUARD_LEGGINGS.get()));
            mob.method_5673(class_1304.field_6166, new class_1799(ModItems.GUARD_BOOTS.get()));
            // elites always wear corrupted helmet and chestplate from stage 4, sometimes at stage 3
            boolean promoted = stage >= 4 || (stage == 3 && random.method_43057() < 0.25F);
            if (promoted) {
                mob.method_5673(class_1304.field_6169, new class_1799(ModItems.CORRUPTED_HELMET.get()));
                mob.method_5673(class_1304.field_6174, new class_1799(ModItems.CORRUPTED_CHESTPLATE.get()));
            }
        } else {
            // Non-elites get no armour at stage 1, a helmet at stages 2 and 3, and a helmet plus
            // chestplate at stage 4.
            if (stage >= 2) {
                mob.method_5673(class_1304.field_6169, new class_1799(ModItems.CORRUPTED_HELMET.get()));
            }
            if (stage >= 4) {
                mob.method_5673(class_1304.field_6174, new class_1799(ModItems.CORRUPTED_CHESTPLATE.get()));
            }
        }
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                mob.method_5946(slot, 0.0F);
            }
        }
        // Chance is also zeroed on both hand slots, which this method never fills, so weapons
        // given elsewhere are covered too.
        mob.method_5946(class_1304.field_6173, 0.0F);
        mob.method_5946(class_1304.field_6171, 0.0F);
    }

    private static void clearArmour(class_1308 mob) {
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                mob.method_5673(slot, class_1799.field_8037);
            }
        }
    }

    /**
     * Each call builds a new stack, so callers can change it without affecting other holders.
     */
    public static class_1799 cleaver() {
        return new class_1799(ModItems.CORRUPTED_CLEAVER.get());
    }

    public static class_1799 boneShiv() {
        return new class_1799(ModItems.BONE_SHIV.get());
    }

    public static class_1799 cursedStoneBlade() {
        return new class_1799(ModItems.CURSED_STONE_BLADE.get());
    }

    public static class_1799 warblade() {
        return new class_1799(ModItems.GUARDS_WARBLADE.get());
    }

    private static void setMaxHealth(class_1308 mob, float health) {
        class_1324 attribute = mob.method_5996(class_5134.field_23716);
        if (attribute == null) {
            return;
        }
        float previousMax = mob.method_6063();
        // The fraction is taken before the base changes. For example, 12 of 24 is 0.5, and after
        // the base moves to 30 health becomes 15. A previous max of 0 counts as full, and the
        // result is never below 1.
        float fraction = previousMax > 0 ? Math.min(1.0F, mob.method_6032() / previousMax) : 1.0F;
        attribute.method_6200(STAGE_HEALTH_UUID);
        attribute.method_6192(health);
        mob.method_6033(Math.max(1.0F, mob.method_6063() * fraction));
    }

    private static void applyStageDamage(class_1308 mob, float bonus) {
        replaceModifier(mob, class_5134.field_23721, STAGE_DAMAGE_UUID, "Corruption stage damage", bonus,
                class_1322.class_1323.field_6331);
    }

    private static void applyStageSpeed(class_1308 mob, int stage) {
        // +10% movement speed from stage 3
        double bonus = stage >= 3 ? 0.10F : 0.0D;
        // Stages 1 and 2 pass 0, which replaceModifier turns into removal only.
        replaceModifier(mob, class_5134.field_23719, STAGE_SPEED_UUID, "Corruption stage speed", bonus,
                class_1322.class_1323.field_6331);
    }

    private static void replaceModifier(class_1308 mob, class_1320 attribute,
                                        UUID uuid, String name, double amount,
                                        class_1322.class_1323 operation) {
        class_1324 instance = mob.method_5996(attribute);
        if (instance == null) {
            return;
        }
        // The old modifier is removed before a new one is added, so repeated calls never stack. An
        // amount of 0 just leaves it removed, and a mob without the attribute is skipped.
        instance.method_6200(uuid);
        if (amount != 0.0D) {
            instance.method_26837(new class_1322(uuid, name, amount, operation));
        }
    }

    /** Removes the corruption modifiers and effects. */
    public static void stripBuffs(class_1308 mob) {
        // Removes only modifiers under these UUIDs and skips attributes the mob lacks; the health
        // base value set by setMaxHealth is left as it is.
        removeModifier(mob, class_5134.field_23721, STAGE_DAMAGE_UUID);
        removeModifier(mob, class_5134.field_23721, ELITE_DAMAGE_UUID);
        removeModifier(mob, class_5134.field_23719, STAGE_SPEED_UUID);
        removeModifier(mob, class_5134.field_23719, RALLY_SPEED_UUID);
        mob.method_6016(class_1294.field_5907);
        mob.method_6016(class_1294.field_5904);
        mob.method_6016(class_1294.field_5910);
    }

    private static void removeModifier(class_1308 mob, class_1320 attribute, UUID uuid) {
        class_1324 instance = mob.method_5996(attribute);
        if (instance != null) {
            instance.method_6200(uuid);
        }
    }
}
