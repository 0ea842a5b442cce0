package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.effect.ModEffects;
import com.rentevio.awakening.fabric.duck.LastHurtAccess;
import com.rentevio.awakening.util.ModDamage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2183;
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
import net.minecraft.class_5250;

/**
 * Runtime behaviour for every {@link WeaponUpgrade}: the hit hook that does most of the work, the
 * standalone abilities, and the tooltip text for upgraded weapons.
 */
public final class WeaponUpgradeEffects {

    /** Flat damage granted per damage upgrade level on every supported weapon. */
    private static final float DAMAGE_PER_LEVEL = 1.0F;

    private WeaponUpgradeEffects() {}

    // ── ON-HIT: every in-melee upgrade, in one place ────────────────────────────────────────────

    /** Applies all the per-hit upgrade effects. Returns the (possibly boosted) damage amount. */
    public static float applyOnHit(class_1657 player, class_1309 target, class_1799 stack, float amount, boolean lightning) {
        if (!WeaponUpgrade.isSupportedWeapon(stack)) return amount;

        // Stronger Bolts: lightning-bolt damage is scaled up and skips every other bonus.
        if (lightning && WeaponUpgrade.has(stack, WeaponUpgrade.STRONGER_BOLTS)) {
            // Returning here skips the damage levels, every effect below and the Phantom Strike
            // counter for this bolt hit.
            return amount * Balance.STRONGER_BOLTS_MULTIPLIER;
        }

        // Flat damage boost per upgrade level.
        int dmg = WeaponUpgrade.damageLevel(stack);
        if (dmg > 0) amount += dmg * DAMAGE_PER_LEVEL;

        // Outside a server level only the flat damage applies; no effect, counter or queued hit is
        // touched.
        if (!(target.method_37908() instanceof class_3218 level)) return amount;

        int corruption   = WeaponUpgrade.activeTier(stack, WeaponUpgrade.CORRUPTION_EDGE);
        if (corruption > 0) {
            int index = idx(corruption);
            int dur = Balance.CORRUPTION_EDGE_DURATION[index];
            int amp = Balance.CORRUPTION_EDGE_AMPLIFIER[index];
            target.method_37222(new class_1293(class_1294.field_5920, dur, amp), player);
            // A wisp of corrupting smoke on the target — the blade rots whatever it draws.
            level.method_14199(class_2398.field_23114, target.method_23317(), target.method_23323(0.6),
                    target.method_23321(), 6, 0.25, 0.40, 0.25, 0.02);

            // Where the tier has a spread, the rot also reaches nearby non-players at half duration.
            double spread = Balance.CORRUPTION_EDGE_SPREAD[index];
            if (spread > 0) {
                // Players are never caught by the spread, whoever is holding the weapon.
                for (class_1309 other : level.method_8390(class_1309.class,
                        target.method_5829().method_1014(spread),
                        e -> e != target && e != player && !(e instanceof class_1657))) {
                    // Integer halving: 100 ticks become 50, and 1 tick becomes 0.
                    other.method_37222(new class_1293(class_1294.field_5920, dur / 2, amp), player);
                }
            }
        }

        // Lightning Imbue: a critical swing rolls the tier's full chance, any other hit the base
        // chance. A bolt (plus a second one on a nearby entity where the tier allows) starts the
        // tier's lockout.
        int imbue = WeaponUpgrade.activeTier(stack, WeaponUpgrade.LIGHTNING_IMBUE);
        if (imbue > 0 && lightningReady(stack, level.method_8510())) {
            float chance = isCriticalSwing(player) ? Balance.LIGHTNING_IMBUE_CHANCE[idx(imbue)]
                    : Balance.LIGHTNING_IMBUE_BASE_CHANCE[idx(imbue)];
            if (player.method_6051().method_43057() < chance) {
                callLightning(level, target.method_24515(), player);
                if (Balance.LIGHTNING_IMBUE_BOLTS[idx(imbue)] > 1) {
                    class_1309 second = nearestOther(level, player, target, Balance.LIGHTNING_IMBUE_CHAIN_RANGE);
                    if (second != null) callLightning(level, second.method_24515(), player);
                }
                // The lockout starts only on a successful roll; a missed roll leaves the weapon
                // ready for the next hit.
                stack.method_7911("LightningImbue").method_10544("ReadyAt",
                        level.method_8510() + Balance.LIGHTNING_IMBUE_LOCKOUT[idx(imbue)]);
            }
        }

        // Shadow Shockwave: every CRITICAL swing batters everything nearby away.
        if (WeaponUpgrade.has(stack, WeaponUpgrade.SHADOW_SHOCKWAVE) && isCriticalSwing(player)) {
            shockwave(level, player, target);
        }

        // Hunter's Mark: the target glows for a few seconds.
        if (WeaponUpgrade.has(stack, WeaponUpgrade.HUNTERS_MARK)) {
            // 120 ticks is six seconds, and every hit refreshes it.
            target.method_37222(new class_1293(class_1294.field_5912, Balance.HUNTERS_MARK_DURATION, 0, false, false), player);
        }

        // Blink Strike armed a follow-up: spend it inside its short window, then it's gone.
        amount += spendBlinkFollowUp(stack, level.method_8510());

        // Soul Rend: flat bonus damage, a slow, and where the tier has it a lifesteal from the
        // bonus that feeds the wielder.
        int rend = WeaponUpgrade.activeTier(stack, WeaponUpgrade.SOUL_REND);
        if (rend > 0) {
            float bonus = Balance.SOUL_REND_BONUS_DAMAGE[idx(rend)];
            amount += bonus;
            target.method_37222(new class_1293(class_1294.field_5909,
                    Balance.SOUL_REND_SLOW_DURATION[idx(rend)], 1), player);
            float steal = Balance.SOUL_REND_LIFESTEAL[idx(rend)];
            // Heal only while below max health. A bonus of 4 with 0.5 lifesteal heals 2.
            if (steal > 0 && player.method_6032() < player.method_6063()) {
                player.method_6025(bonus * steal);
                level.method_14199(class_2398.field_23114, player.method_23317(), player.method_23323(1.0),
                        player.method_23321(), 4, 0.2, 0.4, 0.2, 0.010);
            }
        }

        // Phantom Strike: a swing counter stored on the item. Every Nth swing is multiplied, and a
        // fraction of it is split off and queued as a second hit that lands later.
        int phantom = WeaponUpgrade.activeTier(stack, WeaponUpgrade.PHANTOM_STRIKE);
        if (phantom > 0) {
            class_2487 tag = stack.method_7911("PhantomStrike");
            // The counter is written back on every swing. With EVERY = 3, swings store 1 and 2,
            // and the third triggers and stores 0.
            int hits = tag.method_10550("Swings") + 1;
            if (hits >= Balance.PHANTOM_STRIKE_EVERY[idx(phantom)]) {
                hits = 0;
                // The split is taken from the damage before the multiplier and after every earlier
                // bonus. With 10 damage, multiplier 2 and fraction 0.25: far = 2.5 and the swing
                // lands 20 - 2.5 = 17.5.
                float far = amount * Balance.PHANTOM_STRIKE_PIERCE_FRACTION[idx(phantom)];
                amount = amount * Balance.PHANTOM_STRIKE_MULTIPLIER[idx(phantom)] - far;
                // The entry holds live entity references until the next flush, and the list is
                // shared by every wielder.
                phantomHits.add(new PendingPhantom(target, player, far));
                level.method_14199(class_2398.field_38002, target.method_23317(), target.method_23323(1.0),
                        target.method_23321(), 12, 0.3, 0.5, 0.3, 0.05);
                level.method_8396(null, target.method_24515(), class_3417.field_38831,
                        class_3419.field_15248, 0.7F, 1.6F);
            }
            tag.method_10569("Swings", hits);
        }

        // Eternal Corruption: a chance to add a Corruption stack. At three stacks the target is
        // rooted for a moment.
        int eternal = WeaponUpgrade.activeTier(stack, WeaponUpgrade.ETERNAL_CORRUPTION);
        if (eternal > 0 && player.method_6051().method_43057() < Balance.ETERNAL_CORRUPTION_CHANCE[idx(eternal)]) {
            // Stacks cap at 3. Once at the cap, every successful roll reapplies the root.
            int stacks = Math.min(Balance.CORRUPTION_MAX_STACKS, ModEffects.corruptionStacks(target) + 1);
            // The effect amplifier mirrors our stack count (amplifier = stacks - 1).
            target.method_37222(new class_1293(ModEffects.CORRUPTION.get(),
                    Balance.ETERNAL_CORRUPTION_DURATION[idx(eternal)], stacks - 1), player);
            if (stacks >= Balance.CORRUPTION_MAX_STACKS) {
                // The root is a slow at amplifier 6.
                target.method_37222(new class_1293(class_1294.field_5909,
                        Balance.ETERNAL_CORRUPTION_ROOT[idx(eternal)], 6, false, true), player);
                level.method_14199(class_2398.field_22246, target.method_23317(), target.method_23323(0.1),
                        target.method_23321(), 16, 0.4, 0.05, 0.4, 0.010);
            }
        }

        return amount;
    }

    /** Tier (1-3) as a 0-based index for the balance tables. */
    static int idx(int tier) { return Math.max(0, Math.min(2, tier - 1)); }

    /** Nearest living non-player to {@code center} within {@code radius} that isn't the player or the center itself. */
    private static class_1309 nearestOther(class_3218 level, class_1657 player, class_1309 center, double radius) {
        class_1309 best = null;
        double bestD = Double.MAX_VALUE;
        for (class_1309 e : level.method_8390(class_1309.class, center.method_5829().method_1014(radius),
                found -> found != center && found != player && found.method_5805() && !(found instanceof class_1657))) {
            double d = e.method_5858(center);
            if (d < bestD) { bestD = d; best = e; }
        }
        return best;
    }

    // ── LIGHTNING IMBUE ─────────────────────────────────────────────────────────────────────────

    private static boolean lightningReady(class_1799 stack, long now) {
        class_2487 tag = stack.method_7941("LightningImbue");
        // A stack with no lockout tag has never fired, so it counts as ready.
        return tag == null || now >= tag.method_10537("ReadyAt");
    }

    /** Arms the Blink Strike follow-up window + the bonus that a coming hit will spend. */
    public static void armBlinkFollowUp(class_1799 stack, int tier, long now) {
        float bonus = Balance.BLINK_STRIKE_FOLLOWUP[idx(tier)];
        // A tier with no follow-up bonus arms nothing and leaves any window already armed
        // untouched.
        if (bonus <= 0) return;
        class_2487 tag = stack.method_7911("BlinkStrike");
        // Re-arming overwrites both the window and the bonus; armed bonuses never stack.
        tag.method_10544("FollowUntil", now + Balance.BLINK_STRIKE_FOLLOWUP_WINDOW);
        tag.method_10548("FollowBonus", bonus);
    }

    /** Spends the follow-up bonus if one is armed and still inside its window (single-use). */
    private static float spendBlinkFollowUp(class_1799 stack, long now) {
        class_2487 tag = stack.method_7911("BlinkStrike");
        // The window includes its last tick: a hit at exactly FollowUntil still spends the bonus.
        if (!tag.method_10545("FollowUntil") || now > tag.method_10537("FollowUntil")) return 0F;
        float bonus = tag.method_10583("FollowBonus");
        tag.method_10551("FollowUntil");
        tag.method_10551("FollowBonus");
        return bonus;
    }

    /** A deferred second landing — Phantom Strike's shadow hit, delivered after the swing. */
    private record PendingPhantom(class_1309 target, class_1657 wielder, float amount) {}
    private static final List<PendingPhantom> phantomHits = new ArrayList<>();

    /**
     * Delivers the pending Phantom Strike hits. The victim's hurtTime is zeroed so the shadow blade
     * connects cleanly through whatever i-frames the first swing earned them, then restored.
     */
    public static void flushPhantomHits() {
        if (phantomHits.isEmpty()) return;
        // Copy and clear before delivering, so any phantom hit queued while these damage calls run
        // waits for the next flush instead of changing the list mid-loop.
        List<PendingPhantom> pending = List.copyOf(phantomHits);
        phantomHits.clear();
        for (PendingPhantom p : pending) {
            // Skip victims that died since the swing, and split amounts of zero or less, which a
            // pierce fraction of 0 produces.
            if (!p.target().method_5805() || p.amount() <= 0) continue;
            // Save the victim's values, zero the window for this one hit, then put them back so the
            // first swing's invulnerability window carries on unchanged.
            int prev = p.target().field_6008;
            float prevLastHurt = ((LastHurtAccess) p.target()).getLastHurt();
            p.target().field_6008 = 0;
            p.target().method_5643(ModDamage.corruptionTick(
                    p.target().method_37908(), p.wielder()), p.amount());
            p.target().field_6008 = prev;
            ((LastHurtAccess) p.target()).setLastHurt(prevLastHurt);
        }
    }

    /** Knocks every nearby living non-player away from the target with an outward (mainly horizontal) shove. */
    private static void shockwave(class_3218 level, class_1657 player, class_1309 center) {
        double radius = Balance.SHADOW_SHOCKWAVE_RADIUS;
        // Unlike the corruption spread, this list includes the struck target. Its offset from
        // itself is zero, so it gets only the vertical lift.
        List<class_1309> pushed = level.method_8390(class_1309.class,
                new class_238(center.method_24515()).method_1014(radius),
                e -> e != player && e.method_5805() && !(e instanceof class_1657));
        for (class_1309 e : pushed) {
            class_243 away = e.method_19538().method_1020(center.method_19538()).method_1029();
            // The horizontal push is scaled by 1.1 while the upward lift is a fixed 0.35, whatever
            // the distance.
            e.method_5762(away.field_1352 * Balance.SHADOW_SHOCKWAVE_FORCE, 0.35, away.field_1350 * Balance.SHADOW_SHOCKWAVE_FORCE);
            e.field_6037 = true; // apply the velocity immediately like an impact
        }
        level.method_14199(class_2398.field_38908, center.method_23317(), center.method_23323(0.5),
                center.method_23321(), 1, 0, 0, 0, 0);
        level.method_8396(null, center.method_24515(), class_3417.field_38830, class_3419.field_15248, 0.6F, 1.4F);
    }

    /** A Minecraft critical attack: falling, airborne, not climbing, not in water, not blind, not riding, not sprinting. */
    public static boolean isCriticalSwing(class_1657 player) {
        return player.field_6017 > 0.0F && !player.method_24828() && !player.method_6101()
                && !player.method_5799() && !player.method_6059(class_1294.field_5919)
                && !player.method_5765() && !player.method_5624();
    }

    /**
     * Spawns a lightning bolt at {@code pos}. When {@code player} is a server player the bolt is
     * credited to them.
     */
    public static void callLightning(class_3218 level, class_2338 pos, class_1657 player) {
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        // If the bolt entity cannot be created, nothing is spawned.
        if (bolt == null) return;
        bolt.method_29495(class_243.method_24955(pos));
        // A player who is not a server player still gets a bolt, just with no one credited.
        if (player instanceof class_3222 sp) bolt.method_6961(sp);
        level.method_8649(bolt);
    }

    // ── STANDALONE ABILITIES ────────────────────────────────────────────────────────────────────

    /** Performs Blink Strike toward an aimed living target at the given tier. Returns true on success. */
    public static boolean blinkStrike(class_3222 player, class_1799 stack) {
        int tier = WeaponUpgrade.activeTier(stack, WeaponUpgrade.BLINK_STRIKE);
        // The cooldown is tracked per item, not per stack, so every stack of this item shares it.
        if (tier <= 0 || player.method_7357().method_7904(stack.method_7909())) return false;
        class_1309 target = GauntletAbilities.aimedEntity(player, Balance.BLINK_STRIKE_RANGE[idx(tier)]);
        // A missing target or a failed teleport returns before the stagger, the follow-up and the
        // cooldown.
        if (target == null || !blinkBehind(player, target)) return false;
        // Where the tier has a stagger, the arrival slows and weakens the target — you strike first.
        int stagger = Balance.BLINK_STRIKE_STAGGER[idx(tier)];
        if (stagger > 0) {
            target.method_37222(new class_1293(class_1294.field_5909, stagger, 2, false, true), player);
            target.method_37222(new class_1293(class_1294.field_5911, stagger, 0, false, true), player);
        }
        // Arm the follow-up — a swing inside the window lands harder.
        armBlinkFollowUp(stack, tier, player.method_37908().method_8510());
        // The cooldown starts only after a successful blink.
        player.method_7357().method_7906(stack.method_7909(), Balance.BLINK_STRIKE_COOLDOWN[idx(tier)]);
        return true;
    }

    /** Teleports the player to just behind {@code target}. Costs nothing itself; used by Blink Strike. */
    public static boolean blinkBehind(class_3222 player, class_1309 target) {
        class_3218 level = player.method_51469();
        // A point just behind the target along the player's own approach line.
        class_243 toTarget = target.method_19538().method_1020(player.method_19538()).method_1029();
        // Aim 1.6 blocks past the target along the approach line. With the player at x=0 and the
        // target at x=10, the point is x=11.6, which is block 11.
        class_2338 slot = class_2338.method_49638(
                target.method_19538().method_1019(toTarget.method_1021(1.6)));
        class_2338 dest = GauntletAbilities.findFooting(level, slot);
        if (dest == null) return false; // no safe spot just behind target (e.g. flank into a wall)

        level.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0,
                player.method_23321(), 20, 0.3, 0.6, 0.3, 0.3);
        // The +0.5 centres the player on the block found for footing.
        player.method_5859(dest.method_10263() + 0.5, dest.method_10264(), dest.method_10260() + 0.5);
        player.method_38785();
        player.method_5702(class_2183.class_2184.field_9851, target.method_33571());
        level.method_8396(null, dest, class_3417.field_14879, class_3419.field_15248, 1.0F, 1.2F);
        return true;
    }

    // ── TOOLTIP ─────────────────────────────────────────────────────────────────────────────────

    /** Appends the installed-upgrade section to a weapon's tooltip (no-op if nothing is installed). */
    public static void appendUpgradeText(class_1799 stack, List<class_2561> lines, class_1836 flag) {
        int dmg = WeaponUpgrade.damageLevel(stack);
        List<WeaponUpgrade> abilities = WeaponUpgrade.abilitiesOn(stack);
        // Weapons with no damage level and no abilities get no tooltip section at all.
        if (dmg <= 0 && abilities.isEmpty()) return;
        lines.add(class_2561.method_43471("tooltip.herobrine_awakening.weapon_upgrades")
                .method_27692(class_124.field_1063));
        if (dmg > 0) {
            lines.add(class_2561.method_43470("  ")
                    .method_10852(class_2561.method_43471("weapon.herobrine_awakening.upgrade.damage_" + dmg))
                    .method_27692(class_124.field_1075));
        }
        // With only damage levels installed, the section ends here without a slot count.
        if (abilities.isEmpty()) return;
        // Equipped upgrades are listed first; unlocked ones left out by the slot cap follow with a
        // "benched" tag.
        List<WeaponUpgrade> active = WeaponUpgrade.equippedOn(stack);
        for (WeaponUpgrade a : active) lines.add(upgradeLine(stack, a).method_27692(class_124.field_1075));
        for (WeaponUpgrade a : abilities) {
            if (!active.contains(a)) {
                lines.add(upgradeLine(stack, a)
                        .method_10852(class_2561.method_43471("tooltip.herobrine_awakening.upgrade_benched"))
                        .method_27692(class_124.field_1063));
            }
        }
        // The cap shown to the player is fixed at 3.
        lines.add(class_2561.method_43469("tooltip.herobrine_awakening.upgrade_slots_used",
                active.size(), WeaponUpgrade.SLOT_COUNT).method_27692(class_124.field_1063));
    }

    /** One loadout line: tiered upgrades show their unlocked tier, single-tier ones a flat name. */
    private static class_5250 upgradeLine(class_1799 stack, WeaponUpgrade a) {
        // Upgrades with one tier show just the name; tiered ones show unlocked tier out of max.
        return a.maxTier() <= 1
                ? class_2561.method_43470("  ").method_10852(a.displayName())
                : class_2561.method_43469("tooltip.herobrine_awakening.upgrade_entry",
                        a.displayName(), WeaponUpgrade.unlockedTier(stack, a), a.maxTier());
    }

}
