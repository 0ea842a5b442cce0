/*
 * Builds a radial picker of the local player's armour abilities and sends the chosen one to the
 * server. The constructor snapshots the abilities once. Each render frame recomputes the hovered
 * wedge from the mouse offset, places the tiles on a circle with wedgeAngle, and draws the centre
 * readout for that wedge. Selection is committed either when the tick check sees the key no longer
 * held or on the key-release event, whichever comes first. commit reads the hovered index left by
 * the latest render, and the committed flag lets only one packet go out before the screen closes.
 */
package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.gauntlet.ArmourAbilities;
import com.rentevio.awakening.gauntlet.ArmourUpgrades;
import com.rentevio.awakening.gauntlet.WeaponUpgrade;
import com.rentevio.awakening.network.ArmourAbilityPacket;
import com.rentevio.awakening.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * Wheel of the abilities offered by the worn armour
 * ({@link ArmourAbilities#available available}).
 *
 * <p>Does not pause the game. Hold the armour ability key, move the mouse off
 * the centre dead-zone to aim a wedge, and release the key to commit. The
 * committed wedge is sent to the server as an {@link ArmourAbilityPacket}.
 */
public class GearAbilityWheelScreen extends class_437 {
	private static final int ICON = 16;
	/**
	 * Radius in pixels around the centre in which the cursor selects nothing; wedgeAt compares it
	 * squared, so no square root is needed.
	 */
	private static final int DEAD_ZONE = 22;
	/**
	 * The ring radius grows by RADIUS_PER_EXTRA for each ability beyond five and stops at
	 * RADIUS_MAX; see the render method.
	 */
	private static final int RADIUS_BASE = 60;
	private static final int RADIUS_PER_EXTRA = 6;
	private static final int RADIUS_MAX = 98;

	/** The abilities on the wheel, collected when the screen is created. */
	private final List<WeaponUpgrade> abilities = new ArrayList<>();
	/**
	 * Index into abilities under the cursor, or -1 for none. Each render pass writes it and commit
	 * reads it, so it stays -1 until the first frame is drawn.
	 */
	private int hovered = -1;
	/**
	 * Set once a packet has been sent, so the tick path and the key-release path cannot both send
	 * one.
	 */
	private boolean committed;

	public GearAbilityWheelScreen(class_746 player) {
		super(class_2561.method_43471("gauntlet.herobrine_awakening.wheel.gear_title"));
		// The list is filled only here, so indices stay stable between render and commit while the
		// screen is open.
		abilities.addAll(ArmourAbilities.available(player));
	}

	@Override
	public boolean method_25421() {
		// Returning false keeps the game running behind the wheel.
		return false;
	}

	@Override
	public void method_25393() {
		// Checked on each tick: a missing binding or a key no longer physically held commits
		// whatever is hovered and closes the screen.
		if (GauntletKeys.ARMOUR_ABILITY == null || !WheelKeyState.isHeld(GauntletKeys.ARMOUR_ABILITY)) {
			commit();
			method_25419();
		}
	}

	@Override
	public boolean method_16803(int key, int scan, int modifiers) {
		// Only the armour ability binding is handled here; every other key goes to the default
		// handling.
		if (GauntletKeys.ARMOUR_ABILITY != null && GauntletKeys.ARMOUR_ABILITY.method_1417(key, scan)) {
			commit();
			method_25419();
			return true;
		}
		return super.method_16803(key, scan, modifiers);
	}

	private void commit() {
		if (committed) return;
		// With no selection (cursor in the dead zone, or no frame drawn yet) the screen closes
		// without sending anything.
		if (hovered < 0 || hovered >= abilities.size()) return;
		committed = true;
		ModNetwork.sendToServer(ArmourAbilityPacket.fire(abilities.get(hovered)));
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float partial) {
		class_746 player = field_22787 == null ? null : field_22787.field_1724;
		int cx = field_22789 / 2;
		int cy = field_22790 / 2;
		// Hover is computed before the empty check, so with no abilities wedgeAt yields -1 and
		// commit sends nothing.
		hovered = wedgeAt(mouseX - cx, mouseY - cy);

		if (player == null || abilities.isEmpty()) {
			g.method_27534(field_22793, class_2561.method_43471("gauntlet.herobrine_awakening.wheel.gear_none")
					.method_27692(class_124.field_1080), cx, cy - 4, 0xAAAAAA);
			return;
		}

		// Example: 5 abilities give 60 px and 8 give 78; from 12 on, 60+6*7=102 is capped at 98.
		int radius = Math.min(RADIUS_MAX, RADIUS_BASE + RADIUS_PER_EXTRA * Math.max(0, abilities.size() - 5));
		for (int i = 0; i < abilities.size(); i++) {
			WeaponUpgrade ability = abilities.get(i);
			double angle = wedgeAngle(i, abilities.size());
			// Subtracting ICON/2 centres the 16-px tile on the point on the ring.
			int x = cx + (int) Math.round(Math.cos(angle) * radius) - ICON / 2;
			int y = cy + (int) Math.round(Math.sin(angle) * radius) - ICON / 2;
			drawWedge(g, player, ability, x, y, i == hovered);
		}
		drawCentre(g, player, cx, cy);
	}

	/**
	 * Draws one spoke: a coloured tile showing the icon of the worn piece that
	 * carries the ability, with a cooldown sweep and a tier pip.
	 */
	private void drawWedge(class_332 g, class_746 player, WeaponUpgrade ability,
							int x, int y, boolean isHovered) {
		boolean on = isToggledOn(player, ability);
		// The hover colour wins over the toggled-on colour.
		int tile = isHovered ? 0xDD5A4E8A : (on ? 0xAA2A4A2A : 0xAA1A1A22);
		int pad = 5;
		g.method_25294(x - pad, y - pad, x + ICON + pad, y + ICON + pad, tile);
		if (on) drawOutline(g, x - pad - 1, y - pad - 1, x + ICON + pad + 1, y + ICON + pad + 1, 0xFF7ACB7A);
		// Drawn after the green outline, so a hovered tile that is toggled on shows the white
		// border on top.
		if (isHovered) drawOutline(g, x - pad - 1, y - pad - 1, x + ICON + pad + 1, y + ICON + pad + 1, 0xFFFFFFFF);

		class_1799 source = ArmourAbilities.sourceStack(player, ability);
		if (!source.method_7960()) g.method_51427(source, x, y);

		int tier = ArmourAbilities.tierOf(player, ability);
		int length = ArmourAbilities.cooldownLength(ability, tier);
		long remaining = ArmourAbilities.cooldownRemaining(player, ability);
		if (remaining > 0 && length > 0) {
			// The sweep height scales the remaining cooldown onto the icon height, clamped to
			// 1..16 px. For example, 30 ticks left of 120 gives 30*16/120 = 4 px. remaining is a
			// long, so the product is computed in long.
			int sweep = Math.min(ICON, Math.max(1, (int) (remaining * ICON / length)));
			g.method_25294(x, y + ICON - sweep, x + ICON, y + ICON, 0xBB101018);
			// Integer division rounds down, so the max keeps the last part-second showing 1
			// instead of 0.
			String seconds = String.valueOf(Math.max(1, remaining / Balance.TPS));
			g.method_51433(field_22793, seconds, x + ICON / 2 - field_22793.method_1727(seconds) / 2, y + 4, 0xFFFF8080, true);
		}
		if (tier > 1) {
			// Tier 1 shows no pip, tier 2 shows II, and any tier of 3 or more shows III.
			String pips = tier >= 3 ? "III" : "II";
			g.method_51433(field_22793, pips, x + ICON / 2 - field_22793.method_1727(pips) / 2, y + ICON + 7, 0xFFD8C8FF, true);
		}
	}

	private void drawCentre(class_332 g, class_746 player, int cx, int cy) {
		if (hovered >= 0 && hovered < abilities.size()) {
			WeaponUpgrade ability = abilities.get(hovered);
			int tier = ArmourAbilities.tierOf(player, ability);
			g.method_27534(field_22793, ability.displayName(), cx, cy - 14, 0xFFFFFF);
			g.method_27534(field_22793, ability.description().method_27661()
					.method_27692(class_124.field_1080), cx, cy - 3, 0xAAAAAA);
			long remaining = ArmourAbilities.cooldownRemaining(player, ability);
			boolean toggle = ArmourAbilities.isToggle(ability);
			class_2561 state;
			// The order matters: a toggle that is on reads as on even while cooling. Otherwise a
			// cooldown shows, and failing that the idle hint for a toggle or a one-shot ability.
			if (toggle && isToggledOn(player, ability)) {
				state = class_2561.method_43471("gauntlet.herobrine_awakening.wheel.toggle_on");
			} else if (remaining > 0) {
				state = class_2561.method_43469("gauntlet.herobrine_awakening.wheel.cooling",
						Math.max(1, remaining / Balance.TPS));
			} else {
				state = class_2561.method_43471(toggle
						? "gauntlet.herobrine_awakening.wheel.toggle_off"
						: "gauntlet.herobrine_awakening.wheel.release");
			}
			g.method_27534(field_22793, class_2561.method_43469(
							"gauntlet.herobrine_awakening.wheel.gear_state",
							class_2561.method_43469("gauntlet.herobrine_awakening.altar.tier_of",
									tier, ability.maxTier()),
							state)
					.method_27692(class_124.field_1062), cx, cy + 9, 0x7FD6E0);
		} else {
			// With nothing hovered, the centre shows the screen title and a usage hint.
			g.method_27534(field_22793, field_22785, cx, cy - 9, 0xFFFFFF);
			g.method_27534(field_22793, class_2561.method_43471("gauntlet.herobrine_awakening.wheel.gear_hint")
					.method_27692(class_124.field_1063), cx, cy + 3, 0x8A82A0);
		}
	}

	private static boolean isToggledOn(class_746 player, WeaponUpgrade ability) {
		class_1304 slot = ArmourAbilities.slotOf(ability);
		// True only when the ability maps to a slot, is a toggle, and ArmourUpgrades reports it
		// toggled for that slot.
		return slot != null && ArmourAbilities.isToggle(ability)
				&& ArmourUpgrades.isToggled(player, slot, ability);
	}

	private int wedgeAt(int dx, int dy) {
		if (abilities.isEmpty() || dx * dx + dy * dy < DEAD_ZONE * DEAD_ZONE) return -1;
		int n = abilities.size();
		// atan2 measures from the positive x axis with y growing downward; adding π/2 makes
		// straight up 0, matching wedgeAngle's start at the top.
		double angle = Math.atan2(dy, dx) + Math.PI / 2;
		// Adding 2π makes the angle non-negative, and π/n shifts it by half a wedge so each wedge
		// is centred on its tile. Example with n=4 and the cursor right of centre: π/2 + π/4 =
		// 3π/4, divided by π/2 gives 1.5, so wedge 1, whose angle is 0 (right).
		angle = (angle + Math.PI * 2 + Math.PI / n) % (Math.PI * 2);
		// The final % n folds a quotient of exactly n, reachable through floating-point rounding,
		// back to 0.
		return (int) (angle / (Math.PI * 2 / n)) % n;
	}

	/** Screen angle of wedge {@code i} of {@code n}, starting at the top. */
	private static double wedgeAngle(int i, int n) {
		return -Math.PI / 2 + i * (Math.PI * 2 / n);
	}

	private static void drawOutline(class_332 g, int x1, int y1, int x2, int y2, int color) {
		// Four 1-px strips along the inside edges of the rectangle: top, bottom, left, right.
		g.method_25294(x1, y1, x2, y1 + 1, color);
		g.method_25294(x1, y2 - 1, x2, y2, color);
		g.method_25294(x1, y1, x1 + 1, y2, color);
		g.method_25294(x2 - 1, y1, x2, y2, color);
	}
}
