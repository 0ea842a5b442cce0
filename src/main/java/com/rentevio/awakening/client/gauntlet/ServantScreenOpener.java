/*
 * Finds the local player's gauntlet through GauntletCompanions and opens a ServantScreen bound to
 * it, only when a player exists and the returned stack isn't empty.
 */
package com.rentevio.awakening.client.gauntlet;

import com.rentevio.awakening.gauntlet.GauntletCompanions;

import net.minecraft.class_1799;
import net.minecraft.class_310;

/** Opens the servant hub for the player's gauntlet. */
public final class ServantScreenOpener {
	private ServantScreenOpener() {}

	public static void open() {
		class_310 minecraft = class_310.method_1551();
		if (minecraft.field_1724 == null) return;
		class_1799 gauntlet = GauntletCompanions.findGauntlet(minecraft.field_1724);
		if (gauntlet.method_7960()) return;
		minecraft.method_1507(new ServantScreen(gauntlet));
	}
}
