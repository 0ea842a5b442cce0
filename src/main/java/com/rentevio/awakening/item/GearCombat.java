/*
 * Runs on each hurt event on the server and multiplies the incoming amount through a fixed chain
 * of checks. It applies lightning falloff for elite victims and gauntlet scaling for player
 * casters, then weapon and set bonuses when a player attacks, then defensive reductions when a
 * player is hit. The multipliers compound, and the result is written back once with setAmount. The
 * corrupted-arrow slow is a side effect of the same pass, and the Corrupted Heart check runs last
 * so it sees the final amount. Lightning falloff keeps its counters in the victim's persistent
 * data.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.combat.HurtEvent;
import com.rentevio.awakening.combat.ShadowfangCrit;
import com.rentevio.awakening.entity.HerobrineEliteGuardEntity;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.HerobrineForces;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.gauntlet.GauntletData;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

import org.jetbrains.annotations.Nullable;

/**
 * A single {@link HurtEvent} consumer folding together incoming and outgoing damage bonuses
 * across the entire armour-and-weapon roster. Also owns the Corrupted Heart's panic trigger
 * (which is just health-threshold bookkeeping on the same event).
 */
@SuppressWarnings("null")
public final class GearCombat {

    private GearCombat() {}

    public static void onHurt(HurtEvent event) {
        class_1309 victim = event.victim();
        // Client-side events are ignored, so the multipliers and the falloff counters change only
        // on the server.
        if (victim.method_37908().field_9236) {
            return;
        }
        class_1282 source = event.source();
        float amount = event.amount();

        // Elite foes soak repeated lightning rather than crumpling beneath it.
        if (isLightning(source) && isElite(victim)) {
            // Reading the falloff also advances the victim's lightning tally, so this must run
            // exactly once per lightning hit.
            amount *= lightningFalloff(victim);
        }

        // Gauntlet tier: scales the lightning its wielder causes
        if (isLightning(source) && source.method_5529() instanceof class_1657 caster) {
            class_1799 gauntlet = GauntletCompanions.findGauntlet(caster);
            if (!gauntlet.method_7960()) {
                // A player-caused bolt on an elite victim takes both factors: the falloff times
                // the gauntlet tier's lightningDamage. An empty gauntlet stack leaves the amount
                // unchanged.
                amount *= GauntletData.tier(gauntlet)
                        .lightningDamage();
            }
        }

        if (source.method_5529() instanceof class_1657 player) {
            class_1799 weapon = player.method_6047();

            // Shadowfang: a critical melee swing may blink the wielder backward.
            if (source.method_5526() == player && WeaponUpgradeEffects.isCriticalSwing(player)) {
                ShadowfangCrit.onCriticalHit(player);
            }

            if (weapon.method_31574(ModItems.STORMCALLER_BLADE.get()) && victim.method_37908().method_8546()) {
                amount *= Balance.STORMCALLER_STORM_MULTIPLIER;
            }

            // Shrinebreaker: built for standing-armies, paid for in everything else
            if (weapon.method_31574(ModItems.SHRINEBREAKER.get())) {
                // The amount changes either way: 1.5 against followers or undead, and 0.8 against
                // anything else.
                if (isFollowerOrUndead(victim)) {
                    amount *= 1.5F;
                } else {
                    amount *= 0.8F;
                }
            }

            // Guard set: bonus against followers and undead
            if (ModItems.isFullGuardSet(player) && isFollowerOrUndead(victim)) {
                // Bonuses stack: a Shrinebreaker hit on a follower while wearing the full Guard
                // set gives 1.5 × 1.2 = 1.8, so 10 damage becomes 18.
                amount *= 1.2F;
            }

            // Herobrine set: bonus against Herobrine's forces
            if (ModItems.isFullHerobrineSet(player) && isHerobrineForce(victim)) {
                amount *= 1.15F;
            }
        }

        // Corrupted Bow: a 25% chance to slow
        if (source.method_5526() instanceof class_1665 arrow
                && CorruptedBowItem.isCorrupted(arrow)) {
            // This block sits outside the player-attacker check, so a corrupted arrow rolls for
            // the slow whoever shot it. The roll is a float in [0, 1) compared against the chance.
            if (victim.method_6051().method_43057() < Balance.CORRUPTED_BOW_SLOW_CHANCE) {
                victim.method_6092(new class_1293(
                        class_1294.field_5909,
                        Balance.CORRUPTED_BOW_SLOW_DURATION, 0));
            }
        }

        // Guard set: less damage within 100 blocks of the shrine
        if (victim instanceof class_1657 guarded && ModItems.isFullGuardSet(guarded)
                && guarded.method_37908() instanceof class_3218 server) {
            class_2338 shrine = HerobrineWorldData.get(server).getShrinePos();
            // method_10262 gives a squared distance, so 10000 means 100 blocks from the shrine. If
            // there is no shrine, there is no reduction.
            if (shrine != null && guarded.method_24515().method_10262(shrine) <= 10000.0) {
                amount *= 0.85F;
            }
        }

        // Herobrine set and Hollow Crown: less damage from Herobrine's forces
        if (victim instanceof class_1657 struck && isHerobrineForce(source.method_5529())) {
            if (ModItems.isFullHerobrineSet(struck)) {
                // Both reductions can apply together: 0.88 × 0.9 = 0.792, so 10 damage becomes
                // about 7.9.
                amount *= 0.88F;
            }
            if (struck.method_6118(class_1304.field_6169)
                    .method_31574(ModItems.HOLLOW_CROWN.get())) {
                amount *= 0.9F;
            }
        }

        // The amount is set before the heart check, which then judges the threshold on the
        // already-modified amount.
        event.setAmount(amount);

        // Corrupted Heart: the panic button
        if (victim instanceof class_1657 player) {
            tryCorruptedHeart(player, amount);
        }
    }

    private static boolean isLightning(class_1282 source) {
        return source.method_49708(class_8111.field_42336);
    }

    private static boolean isElite(class_1309 entity) {
        return entity instanceof HerobrineEliteGuardEntity
                || entity instanceof HerobrineEntity;
    }

    private static final String LIGHTNING_TALLY = "EliteLightningHits";
    private static final String LIGHTNING_LAST = "EliteLightningLast";

    /** Each bolt within 160 ticks of the previous one deals 35% less, down to a quarter. */
    private static float lightningFalloff(class_1309 victim) {
        class_2487 data = victim.getPersistentData();
        long now = victim.method_37908().method_8510();
        // Missing keys read as 0, so a victim with no stored data always counts its first bolt as
        // hit 0. After that, a gap longer than the window restarts the tally.
        int hits = now - data.method_10537(LIGHTNING_LAST) > Balance.GAUNTLET_ELITE_LIGHTNING_WINDOW ? 0 : data.method_10550(LIGHTNING_TALLY);
        data.method_10544(LIGHTNING_LAST, now);
        data.method_10569(LIGHTNING_TALLY, hits + 1);
        // The first bolt in a streak deals full damage. With a falloff of 0.35 and a floor of
        // 0.25, the next bolts give 0.65, then 0.30, then stay at the 0.25 floor.
        return Math.max(Balance.GAUNTLET_ELITE_LIGHTNING_FLOOR, 1.0F - hits * Balance.GAUNTLET_ELITE_LIGHTNING_FALLOFF);
    }

    private static boolean isFollowerOrUndead(class_1309 entity) {
        return HerobrineForces.contains(entity)
                || entity.method_6046() == class_1310.field_6289;
    }

    private static boolean isHerobrineForce(@Nullable class_1297 entity) {
        return HerobrineForces.contains(entity);
    }

    private static void tryCorruptedHeart(class_1657 player, float incomingDamage) {
        if (player.method_7357().method_7904(ModItems.CORRUPTED_HEART.get())) {
            return;
        }
        float threshold = player.method_6063() * Balance.HEART_TRIGGER_FRACTION;
        // Triggers only when the hit would bring health to or below the threshold while the player
        // is still alive. With 20 max health and a fraction of 0.25 the threshold is 5, so a
        // player on 12 health taking 8 triggers it.
        if (player.method_6032() - incomingDamage > threshold || player.method_6032() <= 0.0F) {
            return;
        }
        // must be carried somewhere in the inventory to answer the burst
        boolean carried = false;
        // Every inventory slot is scanned, not only the hands, and the heart is found but never
        // consumed.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (player.method_31548().method_5438(slot).method_31574(ModItems.CORRUPTED_HEART.get())) {
                carried = true;
                break;
            }
        }
        if (!carried) {
            return;
        }
        // The cooldown is set on the heart item, which is what the check at the top reads, so the
        // burst cannot repeat until it expires.
        player.method_7357().method_7906(ModItems.CORRUPTED_HEART.get(), Balance.HEART_COOLDOWN);
        player.method_6092(new class_1293(
                class_1294.field_5910,
                Balance.HEART_DURATION, 0, false, true, true));
        player.method_6092(new class_1293(
                class_1294.field_5907,
                Balance.HEART_DURATION, 1, false, true, true));
        if (player.method_37908() instanceof class_3218 server) {
            server.method_14199(class_2398.field_11209,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                    16, 0.4, 0.6, 0.4, 0.1);
            server.method_8396(null, player.method_24515(), ModSounds.ALTAR_PULSE.get(),
                    class_3419.field_15248, 0.9F, 0.7F);
        }
        // Passing true shows the message above the hotbar instead of in chat.
        player.method_7353(
                class_2561.method_43471("message.herobrine_awakening.corrupted_heart")
                        .method_27692(class_124.field_1061), true);
    }
}
