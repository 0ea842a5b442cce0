package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.effect.ModEffects;
import com.rentevio.awakening.entity.HerobrineForces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Active and toggle abilities granted by worn armour pieces, plus {@link WeaponUpgrade#BLINK_STRIKE},
 * which comes from a held weapon instead. Decides which abilities the player's gear offers, which slot
 * each belongs to, their cooldowns, and runs them on activation.
 *
 * <p>Armour ability cooldowns are {@link ArmourUpgrades} stamps; a weapon ability reads the vanilla
 * item cooldown of its source stack. Activation returns false whenever the ability does not fire.
 */
public final class ArmourAbilities {

	private ArmourAbilities() {}

	/** The four armour slots, scanned for the worn pieces this player's abilities come from. */
	private static final class_1304[] WORN = {
			class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
	};

	/** True for the on-demand abilities this class activates. */
	public static boolean isActivated(WeaponUpgrade u) {
		return switch (u) {
			case SHADOW_SIGHT, WATCHERS_GAZE, SOUL_ANCHOR, DARK_CARAPACE,
					PHASE_STEP, VOID_STEP, SHADOW_DASH,
					ANCHORED_PRESENCE, BLINK_STRIKE -> true;
			default -> false;
		};
	}

	/** True for the abilities that are switched on and off rather than fired once. */
	public static boolean isToggle(WeaponUpgrade u) {
		return u == WeaponUpgrade.CORRUPTION_AURA || u == WeaponUpgrade.SHADOW_TRAIL;
	}

	/** Abilities that come from a held weapon rather than a worn armour piece. */
	public static boolean isWeaponAbility(WeaponUpgrade u) {
		return u == WeaponUpgrade.BLINK_STRIKE;
	}

	/**
	 * The worn-armour slot an ability belongs to, derived from its target item.
	 * {@code null} when the target is not an armour piece (e.g. a weapon ability).
	 */
	public static class_1304 slotOf(WeaponUpgrade u) {
		return switch (u.target()) {
			case HEROBRINE_HELMET -> class_1304.field_6169;
			case HEROBRINE_CHESTPLATE -> class_1304.field_6174;
			case HEROBRINE_LEGGINGS -> class_1304.field_6172;
			case HEROBRINE_BOOTS -> class_1304.field_6166;
			default -> null;
		};
	}

	/** The active/toggle abilities equipped on the player's worn armour, in slot order, then held-weapon ones. */
	public static List<WeaponUpgrade> available(class_1657 player) {
		List<WeaponUpgrade> out = new ArrayList<>();
		// WORN fixes the result order: helmet, chestplate, leggings, then boots, matching slotOf.
		for (class_1304 slot : WORN) {
			class_1799 piece = player.method_6118(slot);
			if (piece.method_7960()) continue;
			for (WeaponUpgrade u : WeaponUpgrade.equippedOn(piece)) {
				if (isActivated(u) || isToggle(u)) out.add(u);
			}
		}
		// Weapon abilities equipped on either held item, without duplicates.
		for (class_1799 hand : new class_1799[] {player.method_6047(), player.method_6079()}) {
			if (hand.method_7960()) continue;
			for (WeaponUpgrade u : WeaponUpgrade.equippedOn(hand)) {
				if (isWeaponAbility(u) && !out.contains(u)) out.add(u);
			}
		}
		return out;
	}

	/**
	 * The stack that powers the ability: the worn armour piece for an armour ability, or the held item
	 * that has it equipped otherwise. The empty stack when absent.
	 */
	public static class_1799 sourceStack(class_1657 player, WeaponUpgrade u) {
		class_1304 slot = slotOf(u);
		// An armour ability always reads its worn slot, even when that slot is empty.
		if (slot != null) return player.method_6118(slot);
		// Main hand is checked before off hand, so an ability equipped in both hands resolves to
		// the main-hand stack.
		for (class_1799 hand : new class_1799[] {player.method_6047(), player.method_6079()}) {
			if (!hand.method_7960() && WeaponUpgrade.isEquipped(hand, u)) return hand;
		}
		return class_1799.field_8037;
	}

	/** The tier an ability is running at for {@code player}, read from its source stack (0 if absent). */
	public static int tierOf(class_1657 player, WeaponUpgrade u) {
		class_1799 src = sourceStack(player, u);
		return src.method_7960() ? 0 : WeaponUpgrade.activeTier(src, u);
	}

	/** The cooldown length, in ticks, of {@code u} at {@code tier}. */
	public static int cooldownLength(WeaponUpgrade u, int tier) {
		// Tiers map onto the three Balance entries: tier 1 gives index 0, tier 3 gives 2; tier 0
		// or below clamps to 0 and tier 5 clamps to 2.
		int i = Math.max(0, Math.min(2, tier - 1));
		return switch (u) {
			case SHADOW_SIGHT -> Balance.SHADOW_SIGHT_COOLDOWN[i];
			case WATCHERS_GAZE -> Balance.WATCHERS_GAZE_COOLDOWN[i];
			case SOUL_ANCHOR -> Balance.SOUL_ANCHOR_COOLDOWN[i];
			case DARK_CARAPACE -> Balance.DARK_CARAPACE_COOLDOWN[i];
			case PHASE_STEP -> Balance.PHASE_STEP_COOLDOWN[i];
			case VOID_STEP -> Balance.VOID_STEP_COOLDOWN[i];
			case SHADOW_DASH -> Balance.SHADOW_DASH_COOLDOWN[i];
			case ANCHORED_PRESENCE -> Balance.ANCHORED_PRESENCE_COOLDOWN[i];
			case BLINK_STRIKE -> Balance.BLINK_STRIKE_COOLDOWN[i];
			case CORRUPTION_AURA -> Balance.CORRUPTION_AURA_COOLDOWN[i];
			case SHADOW_TRAIL -> Balance.SHADOW_TRAIL_COOLDOWN[i];
			// Abilities that are neither activated nor toggled have no cooldown.
			default -> 0;
		};
	}

	/**
	 * Remaining cooldown for an ability, in ticks. Armour abilities use the {@link ArmourUpgrades}
	 * stamp; a weapon ability scales the vanilla item cooldown of its source by its cooldown length.
	 */
	public static long cooldownRemaining(class_1657 player, WeaponUpgrade u) {
		class_1304 slot = slotOf(u);
		if (slot != null) return ArmourUpgrades.cooldownRemaining(player, slot, u);
		class_1799 src = sourceStack(player, u);
		if (src.method_7960()) return 0L;
		// The vanilla value is the remaining fraction of the item cooldown; scaling by the tier's
		// length turns it into ticks, e.g. 0.25 with a 200-tick length reports 50.
		float frac = player.method_7357().method_7905(src.method_7909(), 0.0F);
		return Math.round(frac * cooldownLength(u, tierOf(player, u)));
	}

	/**
	 * Active/toggle abilities present on the player's worn armour or held items that are not
	 * equipped on that stack yet, without duplicates.
	 */
	public static List<WeaponUpgrade> ownedButUnslotted(class_1657 player) {
		List<WeaponUpgrade> out = new ArrayList<>();
		List<class_1799> sources = new ArrayList<>();
		for (class_1304 slot : WORN) sources.add(player.method_6118(slot));
		sources.add(player.method_6047());
		sources.add(player.method_6079());
		for (class_1799 piece : sources) {
			if (piece.method_7960()) continue;
			for (WeaponUpgrade u : WeaponUpgrade.abilitiesOn(piece)) {
				// Only the stack being looked at counts: an ability equipped on one piece but
				// unequipped on another is still listed.
				if ((isActivated(u) || isToggle(u)) && !WeaponUpgrade.isEquipped(piece, u) && !out.contains(u)) {
					out.add(u);
				}
			}
		}
		return out;
	}

	/**
	 * Activates or toggles {@code u} for {@code player}. Returns false when it doesn't fire (not owned,
	 * on cooldown, or its own condition fails).
	 */
	public static boolean activate(class_3222 player, WeaponUpgrade u) {
		// Without a server level no effect can run, so the ability never fires.
		if (!(player.method_37908() instanceof class_3218 level)) return false;
		// Weapon abilities are run by the held weapon's effect code, not the armour cooldown stamps.
		if (isWeaponAbility(u)) {
			class_1799 weapon = sourceStack(player, u);
			if (weapon.method_7960()) return false;
			// No armour cooldown stamp is set here; success depends only on blinkStrike's result.
			return u == WeaponUpgrade.BLINK_STRIKE && WeaponUpgradeEffects.blinkStrike(player, weapon);
		}
		class_1304 slot = slotOf(u);
		if (slot == null) return false;
		int tier = ArmourUpgrades.tier(player, slot, u);
		// A non-positive tier means the worn piece does not own the ability.
		if (tier <= 0) return false;

		if (isToggle(u)) {
			// The cooldown only gates switching on; switching off always succeeds, even
			// mid-cooldown.
			boolean on = !ArmourUpgrades.isToggled(player, slot, u);
			if (on && !ArmourUpgrades.ready(player, slot, u)) return false;
			ArmourUpgrades.setTimedToggle(player, slot, u, tier, on);
			player.method_7353(class_2561.method_43469(
					on ? "gauntlet.herobrine_awakening.armour.toggled_on"
							: "gauntlet.herobrine_awakening.armour.toggled_off", u.displayName())
					.method_27692(class_124.field_1064), true);
			return true;
		}

		// Each ability below starts its own cooldown, so one that returns false (Phase Step not
		// sprinting, Void Step on the ground) starts none.
		if (!ArmourUpgrades.ready(player, slot, u)) return false;
		int i = Math.max(0, Math.min(2, tier - 1));
		boolean fired = switch (u) {
			case SHADOW_SIGHT -> shadowSight(player, level, i);
			case WATCHERS_GAZE -> watchersGaze(player, level, i);
			// Duration and cooldown come straight from Balance at the same index cooldownLength
			// uses.
			case SOUL_ANCHOR -> anchorSelf(player, Balance.SOUL_ANCHOR_DURATION[i],
					Balance.SOUL_ANCHOR_COOLDOWN[i], slot, u);
			case DARK_CARAPACE -> darkCarapace(player, i);
			case PHASE_STEP -> phaseStep(player, level, i);
			case VOID_STEP -> voidStep(player, level, i);
			case SHADOW_DASH -> shadowDash(player, level, i);
			case ANCHORED_PRESENCE -> anchorSelf(player, Balance.ANCHORED_PRESENCE_DURATION[i],
					Balance.ANCHORED_PRESENCE_COOLDOWN[i], slot, u);
			default -> false;
		};
		return fired;
	}

	// ---- the armour abilities ----

	/** Makes nearby Herobrine forces glow and reports how many were marked. */
	private static boolean shadowSight(class_3222 player, class_3218 level, int i) {
		double range = Balance.SHADOW_SIGHT_RANGE[i];
		int dur = Balance.SHADOW_SIGHT_DURATION[i];
		int marked = 0;
		for (class_1309 e : ArmourUpgrades.enemiesAround(level, player, range)) {
			if (!HerobrineForces.contains(e)) continue;
			e.method_6092(new class_1293(class_1294.field_5912, dur, 0, false, false, true));
			marked++;
		}
		level.method_8396(null, player.method_24515(), class_3417.field_15210,
				class_3419.field_15248, 0.6F, 1.4F);
		player.method_7353(class_2561.method_43469(
				"gauntlet.herobrine_awakening.armour.shadow_sight", marked)
				.method_27692(class_124.field_1062), true);
		// The cooldown starts even when no enemy was marked; the ability always counts as fired.
		ArmourUpgrades.startCooldown(player, class_1304.field_6169, WeaponUpgrade.SHADOW_SIGHT,
				Balance.SHADOW_SIGHT_COOLDOWN[i]);
		return true;
	}

	/** Stuns nearby enemies that are facing the player. */
	private static boolean watchersGaze(class_3222 player, class_3218 level, int i) {
		double range = Balance.WATCHERS_GAZE_RANGE[i];
		int stun = Balance.WATCHERS_GAZE_STUN[i];
		int hit = 0;
		for (class_1309 e : ArmourUpgrades.enemiesAround(level, player, range)) {
			// Only mobs looking within about 60 degrees of the player are affected.
			class_243 toMe = player.method_19538().method_1020(e.method_19538()).method_1029();
			// The dot product of two unit vectors is the cosine of their angle; 0.5 is cos 60°, so
			// wider angles are skipped.
			if (e.method_5720().method_1029().method_1026(toMe) < 0.5) continue;
			e.method_6092(new class_1293(class_1294.field_5909, stun, 5, false, true, true));
			e.method_6092(new class_1293(class_1294.field_5911, stun, 2, false, true, true));
			e.method_6092(new class_1293(class_1294.field_5919, stun, 0, false, true, true));
			hit++;
		}
		level.method_14199(class_2398.field_22246, player.method_23317(), player.method_23320(), player.method_23321(),
				20, 0.6D, 0.4D, 0.6D, 0.02D);
		level.method_8396(null, player.method_24515(), class_3417.field_38830,
				class_3419.field_15248, 0.5F, 1.6F);
		player.method_7353(class_2561.method_43469(
				"gauntlet.herobrine_awakening.armour.watchers_gaze", hit)
				.method_27692(class_124.field_1064), true);
		// The cooldown starts even when nothing was stunned.
		ArmourUpgrades.startCooldown(player, class_1304.field_6169, WeaponUpgrade.WATCHERS_GAZE,
				Balance.WATCHERS_GAZE_COOLDOWN[i]);
		return true;
	}

	/** Shared self-anchor for Soul Anchor and Anchored Presence. */
	private static boolean anchorSelf(class_3222 player, int duration, int cooldown,
			class_1304 slot, WeaponUpgrade upgrade) {
		ArmourUpgrades.anchor(player, duration);
		ArmourUpgrades.startCooldown(player, slot, upgrade, cooldown);
		if (player.method_37908() instanceof class_3218 level) {
			level.method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 0.1D,
					player.method_23321(), 30, 0.4D, 0.1D, 0.4D, 0.02D);
			level.method_8396(null, player.method_24515(), class_3417.field_23116,
					class_3419.field_15248, 0.6F, 1.2F);
		}
		player.method_7353(class_2561.method_43471(
				"gauntlet.herobrine_awakening.armour.anchored").method_27692(class_124.field_1075), true);
		return true;
	}

	/** Raises absorption to at least the tier's amount and applies a timed effect. */
	private static boolean darkCarapace(class_3222 player, int i) {
		// The existing absorption is kept when it is larger; the carapace amount never stacks on
		// top of it.
		player.method_6073(Math.max(player.method_6067(), Balance.DARK_CARAPACE_ABSORPTION[i]));
		player.method_6092(new class_1293(class_1294.field_5898,
				Balance.DARK_CARAPACE_DURATION[i], 0, false, true, true));
		ArmourUpgrades.startCooldown(player, class_1304.field_6174, WeaponUpgrade.DARK_CARAPACE,
				Balance.DARK_CARAPACE_COOLDOWN[i]);
		if (player.method_37908() instanceof class_3218 level) {
			level.method_8396(null, player.method_24515(), class_3417.field_15150,
					class_3419.field_15248, 0.8F, 0.6F);
		}
		return true;
	}

	/** A damaging dash forward; only usable while sprinting. */
	private static boolean phaseStep(class_3222 player, class_3218 level, int i) {
		if (!player.method_5624()) return false;
		dash(player, level, Balance.PHASE_STEP_DISTANCE[i], Balance.PHASE_STEP_DAMAGE[i], 0);
		ArmourUpgrades.startCooldown(player, class_1304.field_6172, WeaponUpgrade.PHASE_STEP,
				Balance.PHASE_STEP_COOLDOWN[i]);
		return true;
	}

	/** A mid-air jump with a limited number of charges; never usable on the ground. */
	private static boolean voidStep(class_3222 player, class_3218 level, int i) {
		if (player.method_24828()) return false;
		// Charges count up as they are spent; the cap is checked before spending, so a press at
		// the cap does nothing.
		if (ArmourUpgrades.voidCharges(player) >= Balance.VOID_STEP_CHARGES[i]) return false;
		ArmourUpgrades.spendVoidCharge(player);
		class_243 dir = ArmourUpgrades.lookFlat(player);
		double power = Balance.VOID_STEP_POWER[i];
		// The upward push is never below 0.42, even when the tier's power is lower.
		player.method_18800(dir.field_1352 * power, Math.max(0.42D, power), dir.field_1350 * power);
		player.field_6037 = true;
		player.field_6017 = 0.0F;
		level.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318(), player.method_23321(),
				20, 0.3D, 0.3D, 0.3D, 0.4D);
		level.method_8396(null, player.method_24515(), class_3417.field_14879,
				class_3419.field_15248, 0.5F, 1.7F);
		// Start the cooldown once every charge is spent.
		if (ArmourUpgrades.voidCharges(player) >= Balance.VOID_STEP_CHARGES[i]) {
			ArmourUpgrades.startCooldown(player, class_1304.field_6166, WeaponUpgrade.VOID_STEP,
					Balance.VOID_STEP_COOLDOWN[i]);
		}
		return true;
	}

	/** A short horizontal dash that damages and corrupts what lies along its path. */
	private static boolean shadowDash(class_3222 player, class_3218 level, int i) {
		dash(player, level, Balance.SHADOW_DASH_DISTANCE[i],
				Balance.SHADOW_DASH_DAMAGE[i], Balance.SHADOW_DASH_CORRUPTION[i]);
		ArmourUpgrades.startCooldown(player, class_1304.field_6166, WeaponUpgrade.SHADOW_DASH,
				Balance.SHADOW_DASH_COOLDOWN[i]);
		return true;
	}

	/** Shared dash: velocity burst, then damage/corruption on non-player mobs within 2 blocks of the path. */
	private static void dash(class_3222 player, class_3218 level, double distance,
			float damage, int corruptionTicks) {
		class_243 dir = ArmourUpgrades.lookFlat(player);
		// Horizontal speed is 0.18 × distance, e.g. a distance of 5 gives 0.9; the fixed 0.25 adds
		// a small hop.
		player.method_18800(dir.field_1352 * distance * 0.18D, 0.25D, dir.field_1350 * distance * 0.18D);
		player.field_6037 = true;
		player.field_6017 = 0.0F;

		// The victim search is skipped entirely when there is neither damage nor corruption to
		// apply.
		if (damage > 0.0F || corruptionTicks > 0) {
			class_243 start = player.method_19538();
			class_243 end = start.method_1019(dir.method_1021(distance));
			// A coarse box: the player's box swept along the dash and grown by 1 block; the
			// segment test below narrows it.
			class_238 path = player.method_5829().method_18804(dir.method_1021(distance)).method_1014(1.0D);
			for (class_1309 victim : level.method_8390(class_1309.class, path,
					e -> e != player && e.method_5805() && !(e instanceof class_1657))) {
				// 4.0 is a squared distance, so only mobs within 2 blocks of the straight path are
				// hit. The path runs from the position before the velocity takes effect.
				if (victim.method_19538().method_1025(nearestOnSegment(start, end, victim.method_19538())) > 4.0D) continue;
				if (damage > 0.0F) victim.method_5643(ArmourUpgrades.magic(level, player), damage);
				if (corruptionTicks > 0) {
					victim.method_37222(new class_1293(ModEffects.CORRUPTION.get(), corruptionTicks, 0), player);
				}
			}
		}
		level.method_14199(class_2398.field_23114, player.method_23317(), player.method_23318() + 0.5D,
				player.method_23321(), 25, 0.3D, 0.3D, 0.3D, 0.05D);
		level.method_8396(null, player.method_24515(), class_3417.field_14879,
				class_3419.field_15248, 0.6F, 1.3F);
	}

	/** Nearest point on the segment {@code a}→{@code b} to {@code p}. */
	private static class_243 nearestOnSegment(class_243 a, class_243 b, class_243 p) {
		class_243 seg = b.method_1020(a);
		double lenSq = seg.method_1027();
		// A zero-length dash would divide by zero here, so the start point is returned instead.
		if (lenSq < 1.0e-6D) return a;
		// The projection is clamped to 0..1, so points past either end snap to that end, e.g.
		// a=(0,0,0), b=(4,0,0), p=(6,1,0) gives t=1.5, clamped to 1, nearest (4,0,0).
		double t = Math.max(0.0D, Math.min(1.0D, p.method_1020(a).method_1026(seg) / lenSq));
		return a.method_1019(seg.method_1021(t));
	}
}
