package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

/**
 * Worn-armour upgrade behaviour: the per-piece active toggles and timers, every passive
 * keyed off "is this upgrade slotted in the matching piece", and the periodic / per-event hooks.
 */
public final class ArmourUpgrades {
    private ArmourUpgrades() {}

    // --- persistent-data keys -------------------------------------------------------------
    private static final String ROOT = "ArmourUpgrade";
    private static final String READY_PREFIX = "ReadyAt_";       // + upgrade id -> game time
    private static final String TOGGLE_PREFIX = "On_";            // + upgrade id -> bool
    private static final String RESERVOIR = "Reservoir";          // float, per piece
    private static final String STRIDE_AT = "StrideAt";           // long game time
    private static final String ANCHOR_UNTIL = "AnchorUntil";     // player; long game time
    private static final String VOID_CHARGES = "VoidCharges";     // player; int charges spent mid-air
    private static final String VEIL_AT = "VeilRolledAt";         // player; long game time
    private static final String VEIL_HIDDEN = "VeilHidden";       // player; bool
    // Stored on the armour piece itself: the game time at which a timed-toggle aura's duration
    // runs out.
    private static final String TOGGLE_UNTIL_PREFIX = "OnUntil_";  // ArmourUpgrade.OnUntil_<id> -> game time

    /**
     * Clamps a tier to a table index from 0 to 2, so tier 1 reads slot 0 and tier 3 reads slot 2;
     * tier 0 or below also reads slot 0, and tier 4 or above reads slot 2.
     */
    private static int idx(int tier) { return Math.max(0, Math.min(2, tier - 1)); }

    /** Active tier of {@code upgrade} on {@code player}'s {@code piece}, or 0 if not slotted. */
    public static int tier(class_1657 player, class_1304 piece, WeaponUpgrade upgrade) {
        // An empty slot reports tier 0.
        class_1799 worn = player.method_6118(piece);
        return worn.method_7960() ? 0 : WeaponUpgrade.activeTier(worn, upgrade);
    }

    // --- periodic upkeep ------------------------------------------------------------------
    public static void tickWorn(class_1657 player, int refreshTicks) {
        // Runs on the server only. Every timer below uses this level's game time.
        if (!(player.method_37908() instanceof class_3218 level) || !(player instanceof class_3222 sp)) return;
        // The effect lasts three refresh intervals, so it never lapses between refreshes. For
        // example, a refresh of 20 ticks gives 60 ticks.
        int ticks = refreshTicks * 3; // three refresh intervals

        grounding(player);
        relentlessStride(sp, refreshTicks);
        corruptionAura(sp, level);
        shadowTrail(sp, level);
        essenceReservoir(sp);
        voidStepRecharge(player);

        // Passive permanent-while-slotted effects (duration outlasts the next refresh).
        if (tier(player, class_1304.field_6169, WeaponUpgrade.SHADOW_SIGHT) > 0)
            player.method_6092(new class_1293(class_1294.field_5925, ticks, 0, true, false, false));
    }

    // GROUNDING (leggings): knockback resistance from the tier table, or full resistance while
    // Anchor is active. Kept as a sustained modifier refreshed here.
    private static final UUID GROUNDING_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40020");
    private static final UUID SHADOWFORT_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40021");
    private static void grounding(class_1657 player) {
        class_1324 kb = player.method_5996(class_5134.field_23718);
        if (kb == null) return;
        int t = tier(player, class_1304.field_6172, WeaponUpgrade.GROUNDING);
        class_1322 cur = kb.method_6199(GROUNDING_UUID);
        double want = t > 0 ? Balance.GROUNDING_KNOCKBACK[idx(t)] : 0.0;
        // Anchor overrides the tier value and applies even when Grounding is not slotted.
        if (isAnchored(player)) want = 1.0; // full knockback discard
        if (want <= 0.0) { if (cur != null) kb.method_6200(GROUNDING_UUID); return; }
        // Skips the rebuild when the value is unchanged. Exact equality works because both values
        // come from the same table entry or the literal 1.0.
        if (cur != null && cur.method_6186() == want) return;
        // Removes before adding so at most one Grounding modifier exists under this UUID.
        kb.method_6200(GROUNDING_UUID);
        kb.method_26835(new class_1322(GROUNDING_UUID, "Grounding", want, class_1322.class_1323.field_6328));
    }

    // RELENTLESS STRIDE (leggings): while moving, restore +1 food every interval and a small
    // saturation top-up.
    private static void relentlessStride(class_3222 player, int refreshTicks) {
        int t = tier(player, class_1304.field_6172, WeaponUpgrade.RELENTLESS_STRIDE);
        if (t <= 0) return;
        // This is a squared speed, so 1.0E-3 is about 0.03 blocks per tick. Below that the player
        // counts as standing still.
        if (player.method_18798().method_37268() < 1.0E-3) return;
        class_2487 per = player.getPersistentData();
        long now = player.method_37908().method_8510();
        long at = per.method_10537(STRIDE_AT);
        // Feeds once per interval. For example, at tick 500 with an interval of 200, the next feed
        // is at 700.
        if (now < at) return;
        per.method_10544(STRIDE_AT, now + Balance.RELENTLESS_STRIDE_INTERVAL[idx(t)]);
        // Reading a missing key gives 0, so the first qualifying tick only arms the timer.
        if (at == 0L) return; // first tick: just arm the timer, don't feed yet
        class_1702 food = player.method_7344();
        if (food.method_7586() < 20) food.method_7585(1, 0f);
        float sat = Balance.RELENTLESS_STRIDE_SATURATION[idx(t)];
        if (sat > 0f) food.method_7585(0, sat);
    }

    // CORRUPTION AURA (chest): toggled on, each refresh damages + slows enemies in the ring and
    // leaks particles. Ends itself when its duration runs out.
    private static void corruptionAura(class_3222 player, class_3218 level) {
        int t = tier(player, class_1304.field_6174, WeaponUpgrade.CORRUPTION_AURA);
        // The aura runs only when it is both slotted and switched on.
        if (t <= 0 || !isToggled(player, class_1304.field_6174, WeaponUpgrade.CORRUPTION_AURA)) return;
        // Runs before the effect so the expiring tick deals no damage.
        if (burnedOut(player, level, class_1304.field_6174, WeaponUpgrade.CORRUPTION_AURA, t)) return;
        double radius = Balance.CORRUPTION_AURA_RADIUS[idx(t)];
        for (class_1309 e : enemiesAround(level, player, radius)) {
            e.method_5643(level.method_48963().method_48815(player, player), Balance.CORRUPTION_AURA_DAMAGE[idx(t)]);
            e.method_37222(new class_1293(class_1294.field_5909, 40, Balance.CORRUPTION_AURA_SLOW[idx(t)]), player);
        }
        // Adds 0.25 exhaustion per refresh as the upkeep cost of keeping the aura on.
        player.method_7322(Balance.CORRUPTION_AURA_EXHAUSTION);
        // The particle count scales with the radius. A radius of 4 gives 12 particles spread 2
        // blocks each way.
        level.method_14199(class_2398.field_23114, player.method_23317(), player.method_23318() + 0.2, player.method_23321(),
                (int) (radius * 3), radius * 0.5, 0.2, radius * 0.5, 0.01);
    }

    /** The duration, in game ticks, a timed-toggle aura stays on once activated (0 for the
     *  passive-while-on toggles). */
    private static int toggleDuration(WeaponUpgrade u, int tier) {
        return switch (u) {
            case CORRUPTION_AURA -> Balance.CORRUPTION_AURA_DURATION[idx(tier)];
            case SHADOW_TRAIL -> Balance.SHADOW_TRAIL_DURATION[idx(tier)];
            default -> 0;
        };
    }

    /** The cooldown a timed-toggle aura incurs when it is switched off (0 for passive-while-on
     *  toggles). */
    static int toggleCooldown(WeaponUpgrade u, int tier) {
        return switch (u) {
            case CORRUPTION_AURA -> Balance.CORRUPTION_AURA_COOLDOWN[idx(tier)];
            case SHADOW_TRAIL -> Balance.SHADOW_TRAIL_COOLDOWN[idx(tier)];
            default -> 0;
        };
    }

    /**
     * Toggle a *timed* aura on/off. Turning it on arms a duration window; turning it off early
     * (or letting it expire) starts the cooldown. While it stays on, {@link #tickWorn} checks
     * that window and switches it off once it has run out.
     */
    static void setTimedToggle(class_1657 player, class_1304 piece, WeaponUpgrade u, int tier, boolean on) {
        // The flag and timers live on the armour item, so they travel with it when it is swapped.
        setToggled(player, piece, u, on);
        class_2487 tag = player.method_6118(piece).method_7911(ROOT);
        if (on) {
            long now = player.method_37908().method_8510();
            // For example, at tick 1000 with a duration of 600, the aura runs until tick 1600. A
            // duration of 0 makes it burn out on the next tick.
            tag.method_10544(TOGGLE_UNTIL_PREFIX + u.id(), now + toggleDuration(u, tier));
        } else {
            // Clearing the key makes a later read return 0.
            tag.method_10551(TOGGLE_UNTIL_PREFIX + u.id());
            startCooldown(player, piece, u, toggleCooldown(u, tier));
        }
    }

    /**
     * If a timed-toggle aura has run out its duration, switch it off and start its cooldown,
     * then report true (so callers skip this tick's effect).
     */
    private static boolean burnedOut(class_3222 player, class_3218 level, class_1304 piece,
                                     WeaponUpgrade u, int tier) {
        class_2487 tag = player.method_6118(piece).method_7911(ROOT);
        long until = tag.method_10537(TOGGLE_UNTIL_PREFIX + u.id());
        // A missing key reads as 0, so a toggle that is on but never got a window through
        // setTimedToggle burns out on its first tick.
        if (level.method_8510() < until) return false;
        // Switching it off here also starts the cooldown for the tier now slotted.
        setTimedToggle(player, piece, u, tier, false); // clears the flag + starts the cooldown
        player.method_7353(class_2561.method_43469(
                "gauntlet.herobrine_awakening.armour.aura_spent", new Object[]{u.displayName()})
                .method_27692(class_124.field_1064), true);
        return true;
    }

    // SHADOW TRAIL (leggings): toggled on, while sprinting leave a damaging patch under the player.
    private static void shadowTrail(class_3222 player, class_3218 level) {
        int t = tier(player, class_1304.field_6172, WeaponUpgrade.SHADOW_TRAIL);
        if (t <= 0 || !isToggled(player, class_1304.field_6172, WeaponUpgrade.SHADOW_TRAIL)) return;
        if (burnedOut(player, level, class_1304.field_6172, WeaponUpgrade.SHADOW_TRAIL, t)) return;
        // The duration counts in game time, so it runs down even while the player is not
        // sprinting.
        if (!player.method_5624()) return;
        // Opens a new patch with a fixed radius of 1.5 on every refresh while sprinting.
        GauntletFields.openPatch(level, player.method_24515(), player, Balance.SHADOW_TRAIL_DAMAGE[idx(t)],
                1.5, Balance.SHADOW_TRAIL_LIFETIME[idx(t)], slowOrNone(Balance.SHADOW_TRAIL_SLOW, t));
    }

    // ESSENCE RESERVOIR (chest): bank damage dealt (see onDealtDamage); when ready and hurt,
    // heal a share of the bank and start the cooldown.
    private static void essenceReservoir(class_3222 player) {
        int t = tier(player, class_1304.field_6174, WeaponUpgrade.ESSENCE_RESERVOIR);
        if (t <= 0) return;
        class_1799 chest = player.method_6118(class_1304.field_6174);
        class_2487 tag = chest.method_7911(ROOT);
        // The bank lives on the chest item, so swapping chest pieces swaps banks.
        float bank = tag.method_10583(RESERVOIR);
        if (bank <= 0f) return;
        if (!ready(player, class_1304.field_6174, WeaponUpgrade.ESSENCE_RESERVOIR)) return;
        // Waits while at full health so the bank is not spent on nothing.
        if (player.method_6032() >= player.method_6063()) return; // resource still waits
        // The bank is cleared before healing, so this only ever pays out once per fill.
        tag.method_10548(RESERVOIR, 0f);
        // For example, a bank of 20 at a return of 0.25 heals 5 health.
        player.method_6025(bank * Balance.ESSENCE_RESERVOIR_RETURN[idx(t)]);
        startCooldown(player, class_1304.field_6174, WeaponUpgrade.ESSENCE_RESERVOIR,
                Balance.ESSENCE_RESERVOIR_COOLDOWN[idx(t)]);
        if (player.method_37908() instanceof class_3218 sl)
            sl.method_14199(class_2398.field_11201, player.method_23317(), player.method_23318() + 1.0,
                    player.method_23321(), 5, 0.3, 0.3, 0.3, 0.0);
    }

    // VOID STEP (boots): reset the spent-charge count whenever the player is on the ground so
    // it is always zero on take-off.
    private static void voidStepRecharge(class_1657 player) {
        // Resets on every refresh while grounded, so the count only grows while airborne.
        if (player.method_24828()) player.getPersistentData().method_10569(VOID_CHARGES, 0);
    }

    // --- event hooks -----------------------------------------------------------------------

    /** Bank damage for Essence Reservoir, up to the tier's cap. */
    public static void onDealtDamage(class_1657 attacker, float amount) {
        int t = tier(attacker, class_1304.field_6174, WeaponUpgrade.ESSENCE_RESERVOIR);
        if (t <= 0 || amount <= 0f) return;
        class_1799 chest = attacker.method_6118(class_1304.field_6174);
        class_2487 tag = chest.method_7911(ROOT);
        float cap = Balance.ESSENCE_RESERVOIR_CAP[idx(t)];
        // Banks even while the heal is cooling down. For example, with a cap of 40, a bank of 35
        // and a hit of 10, the bank becomes 40.
        tag.method_10548(RESERVOIR, Math.min(cap, tag.method_10583(RESERVOIR) + amount));
    }

    /**
     * All incoming-damage adjustments, in one pass: Shock Absorption (boots), Grounding's
     * lightning share, Shadowfort (chest, auto), and Last Bastion (chest, auto). Returns the
     * rewritten amount.
     *
     * @param fallDamage damage type is fall damage
     * @param lightning  damage type is lightning
     */
    public static float onHurt(class_1657 defender, class_1309 attacker, float amount, boolean fallDamage,
                               boolean lightning) {
        // Shock Absorption.
        int shock = tier(defender, class_1304.field_6166, WeaponUpgrade.SHOCK_ABSORPTION);
        if (shock > 0) {
            // Reductions multiply rather than add. A lightning hit of 10 with both shares at 0.3
            // and 0.2 becomes 10 × 0.7 × 0.8 = 5.6.
            if (fallDamage) amount *= 1f - Balance.SHOCK_ABSORPTION_FALL[idx(shock)];
            if (lightning) amount *= 1f - Balance.SHOCK_ABSORPTION_LIGHTNING[idx(shock)];
        }
        // Grounding's lightning reduction (its knockback part lives in grounding()).
        int ground = tier(defender, class_1304.field_6172, WeaponUpgrade.GROUNDING);
        if (ground > 0 && lightning) amount *= 1f - Balance.GROUNDING_LIGHTNING_REDUCTION[idx(ground)];

        // Shadowfort — on a direct (non-fall) hit while ready, grant a temporary armour-toughness
        // buff and start the cooldown.
        int fort = tier(defender, class_1304.field_6174, WeaponUpgrade.SHADOWFORT);
        if (fort > 0 && !fallDamage) {
            if (ready(defender, class_1304.field_6174, WeaponUpgrade.SHADOWFORT)) {
                applyToughness(defender, Balance.SHADOWFORT_TOUGHNESS[idx(fort)]);
                startCooldown(defender, class_1304.field_6174, WeaponUpgrade.SHADOWFORT,
                        Balance.SHADOWFORT_COOLDOWN[idx(fort)]);
                if (defender.method_37908() instanceof class_3218 fl) {
                    fl.method_8396(null, defender.method_24515(), class_3417.field_21922, class_3419.field_15248, 0.7f, 0.6f);
                    fl.method_14199(class_2398.field_11205, defender.method_23317(), defender.method_23318() + 1.0,
                            defender.method_23321(), 12, 0.4, 0.5, 0.4, 0.05);
                }
            }
        }
        // LAST BASTION — a near-death pull: cross the 30 % line and you dig in.
        int bastion = tier(defender, class_1304.field_6174, WeaponUpgrade.LAST_BASTION);
        if (bastion > 0 && !fallDamage) {
            // Uses the amount after the Shock Absorption and Grounding reductions above, so this
            // block has to stay after them.
            float after = defender.method_6032() - amount;
            // Fires only when the hit leaves health above 0 and at or below 30 % of max, so a
            // killing blow never triggers it. With a max of 20, health 10 and an amount of 5, the
            // result is 5, which is under 6, so it triggers.
            if (after <= defender.method_6063() * Balance.LAST_BASTION_THRESHOLD && after > 0f
                    && ready(defender, class_1304.field_6174, WeaponUpgrade.LAST_BASTION)) {
                int dur = Balance.LAST_BASTION_DURATION[idx(bastion)];
                defender.method_6092(new class_1293(class_1294.field_5907, dur,
                        Balance.LAST_BASTION_RESISTANCE[idx(bastion)], false, true, true));
                defender.method_6092(new class_1293(class_1294.field_5924, dur,
                        Balance.LAST_BASTION_REGENERATION[idx(bastion)], false, true, true));
                startCooldown(defender, class_1304.field_6174, WeaponUpgrade.LAST_BASTION,
                        Balance.LAST_BASTION_COOLDOWN[idx(bastion)]);
                if (defender.method_37908() instanceof class_3218 bl)
                    bl.method_8396(null, defender.method_24515(), class_3417.field_14931, class_3419.field_15248, 0.7f, 1.3f);
            }
        }
        // Shadowfort and Last Bastion add buffs but leave the amount unchanged.
        return amount;
    }

    /**
     * Grant Shadowfort's toughness window — add the tier's {@code toughness} to the player's
     * armour toughness. Re-triggering replaces the buff at the new amount.
     */
    private static void applyToughness(class_1657 player, double toughness) {
        class_1324 attr = player.method_5996(class_5134.field_23725);
        if (attr == null) return;
        // Removing first makes a re-trigger replace the buff instead of stacking it.
        attr.method_6200(SHADOWFORT_UUID);
        attr.method_26835(new class_1322(
                SHADOWFORT_UUID, "Shadowfort", toughness,
                class_1322.class_1323.field_6328));
    }

    /**
     * End an expired Shadowfort window — drop the toughness buff once the tier's duration has
     * elapsed since it was granted (the granted time is recovered from the readiness timestamp,
     * which is set to {@code grantedAt + cooldown} by {@link #startCooldown}). A no-op when the
     * buff isn't active.
     */
    public static void expireToughness(class_1657 player) {
        class_1324 attr = player.method_5996(class_5134.field_23725);
        if (attr == null || attr.method_6199(SHADOWFORT_UUID) == null) return; // not active
        int tier = tier(player, class_1304.field_6174, WeaponUpgrade.SHADOWFORT);
        // If the chest piece is gone or no longer carries the upgrade, the window cannot be timed,
        // so the buff is dropped at once.
        if (tier <= 0) { attr.method_6200(SHADOWFORT_UUID); return; } // piece taken off mid-window
        long readyAt = readyAt(player, class_1304.field_6174, WeaponUpgrade.SHADOWFORT);
        // The grant time is recovered from the stored ready time, which startCooldown sets to
        // grant time plus cooldown. For example, a cooldown of 400 and a ready time of 1400 give a
        // grant at 1000, so a duration of 100 ends the buff at tick 1100. This holds only while
        // the tier is the same as when the buff was granted.
        long grantedAt = readyAt - Balance.SHADOWFORT_COOLDOWN[idx(tier)];
        if (player.method_37908().method_8510() - grantedAt >= Balance.SHADOWFORT_DURATION[idx(tier)])
            attr.method_6200(SHADOWFORT_UUID);
    }

    /** Fraction trimmed off cooldowns by Quick Recovery (0 if not slotted). */
    public static float recoveryReduction(class_1657 player) {
        int t = tier(player, class_1304.field_6172, WeaponUpgrade.QUICK_RECOVERY);
        return t <= 0 ? 0f : Balance.QUICK_RECOVERY_REDUCTION[idx(t)];
    }

    /** Fraction trimmed off cooldowns by Corrupted Focus (0 if not slotted). */
    public static float focusReduction(class_1657 player) {
        int t = tier(player, class_1304.field_6169, WeaponUpgrade.CORRUPTED_FOCUS);
        return t <= 0 ? 0f : Balance.CORRUPTED_FOCUS_COOLDOWN[idx(t)];
    }

    /** Mind Veil's chance (0 if not slotted). */
    public static float veilChance(class_1657 player) {
        int t = tier(player, class_1304.field_6169, WeaponUpgrade.MIND_VEIL);
        return t <= 0 ? 0f : Balance.MIND_VEIL_CHANCE[idx(t)];
    }

    /**
     * Is this player currently hidden by Mind Veil? Re-rolled at most once per
     * {@code VEIL_WINDOW} ticks; the result holds until the window expires.
     */
    private static final int VEIL_WINDOW = Balance.seconds(5.0);
    public static boolean overlooked(class_1657 player) {
        float chance = veilChance(player);
        if (chance <= 0f) return false;
        class_2487 per = player.getPersistentData();
        long now = player.method_37908().method_8510();
        // A missing key reads as 0, so the first call always rolls. The result then holds for the
        // whole window even if the chance changes.
        if (per.method_10537(VEIL_AT) <= now) {
            per.method_10544(VEIL_AT, now + VEIL_WINDOW);
            // With a chance of 0.3, roughly 30 % of windows leave the player hidden.
            per.method_10556(VEIL_HIDDEN, player.method_6051().method_43057() < chance);
        }
        return per.method_10577(VEIL_HIDDEN);
    }

    /** Is Anchor's knockback discard active? Honoured by {@link #grounding}. */
    public static boolean isAnchored(class_1657 player) {
        // The comparison is strict, so the window ends on exactly the stored tick.
        return player.getPersistentData().method_10537(ANCHOR_UNTIL) > player.method_37908().method_8510();
    }

    /**
     * Fire Corrupted Treads' landing impact — open a corrupted patch at the player's feet.
     *
     * @param fallDistance the fall being landed (the trigger needs at least 3 blocks).
     */
    public static void onLanded(class_1657 player, float fallDistance) {
        int t = tier(player, class_1304.field_6166, WeaponUpgrade.CORRUPTED_TREADS);
        // Falls shorter than 3 blocks do nothing.
        if (t <= 0 || fallDistance < Balance.CORRUPTED_TREADS_MIN_FALL) return;
        if (!(player instanceof class_3222 sp) || !(player.method_37908() instanceof class_3218 level)) return;
        GauntletFields.openPatch(level, player.method_24515(), sp, Balance.CORRUPTED_TREADS_DAMAGE[idx(t)],
                Balance.CORRUPTED_TREADS_RADIUS[idx(t)], Balance.CORRUPTED_TREADS_LIFETIME[idx(t)],
                slowOrNone(Balance.CORRUPTED_TREADS_SLOW, t));
    }

    /** Convert a slow-level table entry to an amplifier, or -1 for none. */
    private static int slowOrNone(int[] table, int t) {
        int s = table[idx(t)];
        // Table level 1 maps to amplifier 0, and table level 0 maps to -1, meaning no slow.
        return s > 0 ? s - 1 : -1;
    }

    // --- shared helpers --------------------------------------------------------------------

    /** Living non-player entities within a box of {@code radius} around the player. */
    static List<class_1309> enemiesAround(class_3218 level, class_1657 centre, double radius) {
        // The box is a cube of side 1 + 2 × radius around the block position. For example, radius
        // 4 gives a 9-block cube, so its corners reach past the radius. Every player is excluded,
        // not only the centre.
        class_238 box = new class_238(centre.method_24515()).method_1014(radius);
        return level.method_8390(class_1309.class, box,
                e -> e != centre && e.method_5805() && !(e instanceof class_1657));
    }

    static boolean ready(class_1657 player, class_1304 piece, WeaponUpgrade upgrade) {
        // A missing key reads as 0, so an upgrade that was never used counts as ready.
        return readyAt(player, piece, upgrade) <= player.method_37908().method_8510();
    }

    private static long readyAt(class_1657 player, class_1304 piece, WeaponUpgrade upgrade) {
        return player.method_6118(piece).method_7911(ROOT).method_10537(READY_PREFIX + upgrade.id());
    }

    static void startCooldown(class_1657 player, class_1304 piece, WeaponUpgrade upgrade, int ticks) {
        // The cooldown is stored on the piece, not the player, so another copy of the piece has
        // its own timer.
        player.method_6118(piece).method_7911(ROOT)
                .method_10544(READY_PREFIX + upgrade.id(), player.method_37908().method_8510() + ticks);
    }

    public static long cooldownRemaining(class_1657 player, class_1304 piece, WeaponUpgrade upgrade) {
        // Clamped so a cooldown that has expired reports 0, never a negative value.
        return Math.max(0L, readyAt(player, piece, upgrade) - player.method_37908().method_8510());
    }

    public static boolean isToggled(class_1657 player, class_1304 piece, WeaponUpgrade upgrade) {
        return player.method_6118(piece).method_7911(ROOT).method_10577(TOGGLE_PREFIX + upgrade.id());
    }

    public static void setToggled(class_1657 player, class_1304 piece, WeaponUpgrade upgrade, boolean on) {
        player.method_6118(piece).method_7911(ROOT).method_10556(TOGGLE_PREFIX + upgrade.id(), on);
    }

    /** Server-side: stamp an anchor window. Knockback-discard is applied in {@link #grounding}. */
    static void anchor(class_1657 player, int ticks) {
        player.getPersistentData().method_10544(ANCHOR_UNTIL, player.method_37908().method_8510() + ticks);
    }

    /** Void Step charges spent since the player was last on the ground. */
    static int voidCharges(class_1657 player) { return player.getPersistentData().method_10550(VOID_CHARGES); }
    static void spendVoidCharge(class_1657 player) {
        // Only voidStepRecharge resets this count.
        player.getPersistentData().method_10569(VOID_CHARGES, voidCharges(player) + 1);
    }

    /** Horizontal unit look direction; falls back to +Z when the look is straight vertical. */
    static class_243 lookFlat(class_1657 player) {
        class_243 v = player.method_5720();
        class_243 flat = new class_243(v.field_1352, 0, v.field_1350);
        // A squared length under 1.0E-4 means a horizontal length below 0.01, which counts as
        // looking straight up or down.
        return flat.method_1027() < 1.0E-4 ? new class_243(0, 0, 1) : flat.method_1029();
    }

    /** An indirect-magic damage source rooted at {@code owner}. */
    static class_1282 magic(class_3218 level, class_3222 owner) {
        return level.method_48963().method_48815(owner, owner);
    }

    /** The block position the player stands in. */
    static class_2338 below(class_1657 player) { return player.method_24515(); }
}
