package com.rentevio.awakening.combat;

import com.rentevio.awakening.corruption.CorruptedHearts;
import com.rentevio.awakening.enchant.EnchantmentCombat;
import com.rentevio.awakening.entity.CorruptedWitchEntity;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.gauntlet.ArmourUpgradeEffects;
import com.rentevio.awakening.gauntlet.ArmourUpgrades;
import com.rentevio.awakening.gauntlet.GauntletCompanions;
import com.rentevio.awakening.gauntlet.ServantTargeting;
import com.rentevio.awakening.gauntlet.WeaponUpgradeEffects;
import com.rentevio.awakening.item.GearCombat;

import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_8111;

/**
 * Every damage mechanic the mod registers with {@link ModCombat}. Each handler reads the event
 * and, where it decides a number, goes through {@link HurtEvent}.
 */
public final class ModCombatHandlers {

    private static boolean installed;

    /** Persistent-data marker for an animal that hides a witch. */
    public static final String HIDDEN_WITCH_TAG = "herobrine_awakening_hidden_witch";

    private ModCombatHandlers() {
    }

    /** Register the combat handlers. Idempotent. */
    public static void install() {
        // Registering twice would put every handler in the list twice and run each one twice per
        // hit.
        if (installed) {
            return;
        }
        installed = true;
        // HIGH: weapon upgrades decide the outgoing number first.
        ModCombat.onHurt(ModCombat.Phase.HIGH, "WeaponUpgrades",
                ModCombatHandlers::weaponUpgrades);
        // NORMAL: enchants proc off the hit, companions decide immunity, armour and gear adjust it.
        ModCombat.onHurt(ModCombat.Phase.NORMAL, "EnchantmentEffects", EnchantmentCombat::onHurt);
        // Registered after the enchant handler and before armour and gear, so a friendly-fire
        // cancel skips ArmourUpgrades, Gear and every later phase after enchant effects have
        // already run.
        ModCombat.onHurt(ModCombat.Phase.NORMAL, "GauntletCompanions", ModCombatHandlers::friendlyFire);
        ModCombat.onHurt(ModCombat.Phase.NORMAL, "ArmourUpgrades", ModCombatHandlers::armourUpgrades);
        ModCombat.onHurt(ModCombat.Phase.NORMAL, "Gear", GearCombat::onHurt);
        // LOW: Corrupted Hearts converts whatever is left.
        ModCombat.onHurt(ModCombat.Phase.LOW, "CorruptedHearts", ModCombatHandlers::corruptedHearts);
        // LOWEST: reveal, record and react once the number is settled.
        ModCombat.onHurt(ModCombat.Phase.LOWEST, "HiddenWitch", ModCombatHandlers::hiddenWitch);
        ModCombat.onHurt(ModCombat.Phase.LOWEST, "ServantTargeting", ModCombatHandlers::recordHit);
        ModCombat.onHurt(ModCombat.Phase.LOWEST, "HerobrineCombat", ModCombatHandlers::lifeDrain);
        // Registered last, so it banks the amount left after Corrupted Hearts and every other
        // scaler.
        ModCombat.onHurt(ModCombat.Phase.LOWEST, "EssenceReservoir", ModCombatHandlers::bankDamage);
    }

    /** Weapon upgrade effects on a player's outgoing hit. */
    public static void weaponUpgrades(HurtEvent event) {
        if (event.victim().method_37908().field_9236) {
            return;
        }
        if (!(event.source().method_5529() instanceof class_1657 attacker)) {
            return;
        }
        // The final argument is the same source check armourUpgrades names lightning.
        event.setAmount(WeaponUpgradeEffects.applyOnHit(attacker, event.victim(),
                attacker.method_6047(), event.amount(), event.source().method_49708(class_8111.field_42336)));
    }

    /** Armour upgrade effects on a hit taken by a player. */
    public static void armourUpgrades(HurtEvent event) {
        if (event.victim().method_37908().field_9236) {
            return;
        }
        if (!(event.victim() instanceof class_1657 defender)) {
            return;
        }
        class_1309 attacker = event.source().method_5529()
                instanceof class_1309 living ? living : null;
        boolean fall = event.source().method_49708(class_8111.field_42345);
        boolean lightning = event.source().method_49708(class_8111.field_42336);
        // ArmourUpgradeEffects runs first, and its result is what ArmourUpgrades then scales.
        float after = ArmourUpgradeEffects.onHurt(defender, attacker, event.amount(), fall);
        event.setAmount(ArmourUpgrades.onHurt(defender, attacker, after, fall, lightning));
    }

    /** Bank the player's outgoing hit. Runs after every scaler. */
    public static void bankDamage(HurtEvent event) {
        if (event.victim().method_37908().field_9236) {
            return;
        }
        if (!(event.source().method_5529() instanceof class_1657 dealer)) {
            return;
        }
        ArmourUpgrades.onDealtDamage(dealer, event.amount());
    }

    /** Gauntlet companions cannot hurt the ones they are bound to spare. */
    public static void friendlyFire(HurtEvent event) {
        // Unlike its neighbours this handler has no field_9236 guard, so it can cancel wherever
        // the event is dispatched.
        if (GauntletCompanions.blocksFriendlyFire(event.victim(), event.source().method_5529())) {
            event.cancel();
        }
    }

    /** Corrupted Hearts: the extra hearts take a hit before the real health does. */
    public static void corruptedHearts(HurtEvent event) {
        if (event.victim().method_37908().field_9236) {
            return;
        }
        if (!(event.victim() instanceof class_1657 defender)) {
            return;
        }
        if (!CorruptedHearts.active(defender)) {
            return;
        }
        class_1309 attacker = event.source().method_5529()
                instanceof class_1309 living ? living : null;
        // Environmental damage is absorbed without crediting any attacker.
        boolean environmental = event.source().method_49708(class_8111.field_42345)
                || event.source().method_49708(class_8111.field_42343)
                || event.source().method_49708(class_8111.field_42347);
        // A null attacker goes in for the three listed source types and whenever the source has no
        // living attacker.
        event.setAmount(CorruptedHearts.absorb(defender, environmental ? null : attacker, event.amount()));
    }

    /**
     * Hurting a tagged animal reveals the witch hidden in it and cancels the hit. The marker is
     * consumed by the reveal, so the same animal can never produce a second witch.
     */
    public static void hiddenWitch(HurtEvent event) {
        if (!(event.victim() instanceof class_1429 animal)) {
            return;
        }
        if (!(animal.method_37908() instanceof class_3218 level)) {
            return;
        }
        if (!animal.getPersistentData().method_10577(HIDDEN_WITCH_TAG)) {
            return;
        }
        // The marker is removed before the reveal, so it is consumed even when revealFrom returns
        // null; the hit is cancelled in that case too.
        animal.getPersistentData().method_10551(HIDDEN_WITCH_TAG);
        CorruptedWitchEntity witch = CorruptedWitchEntity.revealFrom(level, animal);
        // Only a player attacker is passed on to the new witch.
        if (witch != null && event.source().method_5529() instanceof class_1657 who) {
            witch.method_5980(who);
        }
        event.cancel();
    }

    /** Remember who hit each mob for servant targeting. */
    public static void recordHit(HurtEvent event) {
        // Runs for every victim with no side or type guard.
        ServantTargeting.recordHit(event.victim(), event.source().method_5529());
    }

    /** Herobrine's life drain: report the damage he deals to his controller. */
    public static void lifeDrain(HurtEvent event) {
        if (!(event.source().method_5529() instanceof HerobrineEntity herobrine)) {
            return;
        }
        if (!(herobrine.method_37908() instanceof class_3218 level)) {
            return;
        }
        // The amount is what is left after all earlier phases, including any Corrupted Hearts
        // absorption when Herobrine hits a player.
        herobrine.getController().onDealtDamage(level, level.method_8510(), event.amount());
    }
}
