package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.effect.ModEffects;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Resolves the armour upgrade abilities:
 *   helmet    — White-Eyed Gaze     (worn: night vision; on-hurt: blindness nova)
 *   leggings  — Phantom Step        (worn: speed; on-hurt / on-sprint: brief invisibility)
 *   boots     — Abyssal Tread       (worn: jump boost; fall-damage cut; on-land: slowing burst)
 *   chest     — Shadow Heart Plate  (damage cut; may corrupt the attacker)
 */
public final class ArmourUpgradeEffects {

    /**
     * These keys locate cooldown data already stored on items. Renaming them drops every existing
     * cooldown.
     */
    private static final String ROOT      = "ArmourUpgrade";
    private static final String READY_AT  = "ReadyAt";

    private ArmourUpgradeEffects() {}

    // =========================================================================
    // Per-tick effects for worn pieces
    // =========================================================================
    public static void tickWorn(class_1657 player, int refreshTicks) {
        // Effects last three refresh intervals, so each refresh overlaps the previous one and the
        // effect never lapses between refreshes (refreshTicks 20 gives 60 ticks).
        int dur = refreshTicks * 3;
        // Helmet — WEG: night vision while worn (passive).
        if (hasUpgrade(player, class_1304.field_6169, WeaponUpgrade.WHITE_EYED_GAZE))
            player.method_6092(new class_1293(class_1294.field_5925, dur, 0, true, false, false));
        // Leggings — PS: passive speed bump while worn (the active blink is
        // triggered on-hurt / on-sprint).
        if (hasUpgrade(player, class_1304.field_6172, WeaponUpgrade.PHANTOM_STEP))
            player.method_6092(new class_1293(class_1294.field_5904, dur, Balance.PHANTOM_STEP_SPEED_AMPLIFIER, true, false, false));
        // Boots — AT: jump boost II while worn.
        if (hasUpgrade(player, class_1304.field_6166, WeaponUpgrade.ABYSSAL_TREAD))
            player.method_6092(new class_1293(class_1294.field_5913, dur, Balance.ABYSSAL_JUMP_AMPLIFIER, true, false, false));

        ArmourUpgrades.tickWorn(player, refreshTicks);
        ArmourUpgrades.expireToughness(player);
    }

    // =========================================================================
    // Landing hook — Abyssal Tread may slow nearby enemies on landing from a
    // drop of at least 3 blocks.
    // =========================================================================
    public static void onLanded(class_1657 player, float fallDistance) {
        // Runs before the distance and proc checks so the shared landing logic sees every landing,
        // however short.
        ArmourUpgrades.onLanded(player, fallDistance);
        if (fallDistance < Balance.ABYSSAL_CLOUD_MIN_FALL) return;
        if (!hasUpgrade(player, class_1304.field_6166, WeaponUpgrade.ABYSSAL_TREAD)) return;
        // 25% proc chance.
        if (player.method_6051().method_43057() >= Balance.ABYSSAL_CLOUD_CHANCE) return;
        // The slow, particles and sound are applied only on the server level; elsewhere the proc
        // is dropped.
        if (!(player.method_37908() instanceof class_3218 sl)) return;

        // AT: cloud slow + particle burst.
        for (class_1309 e : nearbyEnemies(sl, player, Balance.ABYSSAL_CLOUD_RADIUS)) {
            // Amplifier 1 is the second effect level.
            e.method_37222(new class_1293(class_1294.field_5909,
                    Balance.ABYSSAL_CLOUD_SLOW_DURATION, 1), player);
        }
        sl.method_14199(class_2398.field_11233,
                player.method_23317(), player.method_23318() + 0.1, player.method_23321(),
                40, 1.6, 0.2, 1.6, 0.02);
        sl.method_8396(null, player.method_24515(), class_3417.field_37359,
                class_3419.field_15248, 0.7f, 0.6f);
    }

    // =========================================================================
    // On-hurt hooks — for when the wearer is the defender.
    // =========================================================================
    /**
     * Returns the (possibly modified) damage amount. Triggers armour-piece
     * abilities: AT cuts fall damage, SHP takes a 15% cut and may corrupt the
     * attacker, WEG pulses blindness and PS grants brief invisibility, each
     * once per cooldown window.
     */
    public static float onHurt(class_1657 player, class_1309 attacker, float amount, boolean isFall) {
        // AT: fall damage cut to 40%.
        if (isFall && hasUpgrade(player, class_1304.field_6166, WeaponUpgrade.ABYSSAL_TREAD)) amount *= 0.39999998f;
        // SHP variant: 15% damage reduction, and a chance to corrupt the attacker.
        if (hasUpgrade(player, class_1304.field_6174, WeaponUpgrade.SHADOW_HEART_PLATE)) {
            // Keeps the pre-reduction amount so the corruption threshold is judged on the hit
            // before this piece's cut.
            float saved = amount;
            amount *= 0.85f;
            // Needs pre-cut damage of at least 4 (4 × 0.25 = 1). A 3-damage hit (0.75) never
            // corrupts, and falls never do.
            if (attacker != null && !isFall && player.method_6051().method_43057() < Balance.SHADOW_HEART_REFLECT_CHANCE && saved * Balance.SHADOW_HEART_REFLECT_FRACTION >= 1f) {
                // Proc: 30% per non-fall hit to corrupt the attacker.
                attacker.method_37222(new class_1293(ModEffects.CORRUPTION.get(),
                        Balance.CORRUPTION_DURATION, 0), player);
            }
        }
        // WEG variant: nova pulse if off cooldown.
        if (hasUpgrade(player, class_1304.field_6169, WeaponUpgrade.WHITE_EYED_GAZE)
                && ready(player, class_1304.field_6169)) {
            // The pulse fires before the cooldown is written, so the first hit after the window
            // closes always triggers it.
            gazePulse(player);
            startCooldown(player, class_1304.field_6169, Balance.GAZE_COOLDOWN);
        }
        // PS variant: turn briefly invisible on being damaged.
        if (hasUpgrade(player, class_1304.field_6172, WeaponUpgrade.PHANTOM_STEP)
                && ready(player, class_1304.field_6172)) {
            // This shares the leggings cooldown with the sprint trigger, so a blink from either
            // source blocks the other until it expires.
            phantomBlink(player);
            startCooldown(player, class_1304.field_6172, Balance.PHANTOM_STEP_COOLDOWN);
        }
        return amount;
    }

    /** Sprinting with Phantom Step triggers the blink if off cooldown. */
    public static void onSprintStarted(class_1657 player) {
        // Uses the same leggings cooldown as the on-hurt blink.
        if (hasUpgrade(player, class_1304.field_6172, WeaponUpgrade.PHANTOM_STEP)
                && ready(player, class_1304.field_6172)) {
            phantomBlink(player);
            startCooldown(player, class_1304.field_6172, Balance.PHANTOM_STEP_COOLDOWN);
        }
    }

    // =========================================================================
    // Ability helpers
    // =========================================================================
    private static void gazePulse(class_1657 player) {
        if (!(player.method_37908() instanceof class_3218 sl)) return;
        for (class_1309 e : nearbyEnemies(sl, player, Balance.GAZE_RADIUS)) {
            e.method_37222(new class_1293(class_1294.field_5919, Balance.GAZE_BLINDNESS_DURATION, 0),
                    player);
        }
        sl.method_14199(class_2398.field_11207,
                player.method_23317(), player.method_23323(1.6), player.method_23321(),
                24, 0.6, 0.4, 0.6, 0.02);
        sl.method_8396(null, player.method_24515(), class_3417.field_14967,
                class_3419.field_15248, 0.6f, 1.4f);
    }

    private static void phantomBlink(class_1657 player) {
        player.method_6092(new class_1293(class_1294.field_5905,
                Balance.PHANTOM_STEP_INVIS_DURATION, 0, false, false));
        if (player.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11251,
                    player.method_23317(), player.method_23323(0.8), player.method_23321(),
                    18, 0.4, 0.6, 0.4, 0.01);
        }
    }

    // =========================================================================
    // Helpers
    // =========================================================================
    private static boolean hasUpgrade(class_1657 player, class_1304 slot, WeaponUpgrade want) {
        class_1799 s = player.method_6118(slot);
        // An empty slot never carries an upgrade.
        if (s.method_7960()) return false;
        return WeaponUpgrade.has(s, want);
    }

    private static List<class_1309> nearbyEnemies(class_3218 level, class_1657 origin, double r) {
        // The area is a cube around the wearer's block, not a sphere. With r = 4 it spans 9 blocks
        // on each axis.
        class_238 box = new class_238(origin.method_24515()).method_1014(r);
        // Any living entity counts except the wearer and all players, including ones that are not
        // hostile.
        return level.method_8390(class_1309.class, box,
                e -> e != origin && e.method_5805() && !(e instanceof class_1657));
    }

    private static boolean ready(class_1657 player, class_1304 slot) {
        class_1799 s = player.method_6118(slot);
        // The ready time is an absolute world time stored on the worn stack. Cooldowns follow the
        // item, not the player, so swapping pieces swaps cooldowns.
        long at = s.method_7911(ROOT).method_10537(READY_AT);
        return at <= player.method_37908().method_8510();
    }

    /**
     * Writes the world time at which the piece becomes ready again, e.g. now + cooldown.
     */
    private static void startCooldown(class_1657 player, class_1304 slot, int cooldown) {
        player.method_6118(slot).method_7911(ROOT)
                .method_10544(READY_AT, player.method_37908().method_8510() + cooldown);
    }

    /** Returns ticks of cooldown remaining, 0 if ready. */
    public static long cooldownRemaining(class_1799 piece, class_1937 level) {
        // Clamped so a ready time already passed reports 0 rather than a negative count.
        return Math.max(0L, piece.method_7911(ROOT).method_10537(READY_AT) - level.method_8510());
    }
}
