package com.rentevio.awakening.gauntlet;

import net.minecraft.class_1657;

/**
 * Material-cost exemption for gauntlet upgrades and forging: a creative-mode
 * player pays nothing.
 */
public final class UpgradeCosts {
    private UpgradeCosts() {}

    /** True when this player is exempt from all material cost (creative mode). */
    public static boolean free(class_1657 player) {
        // When this is true, every price check in GauntletUpgrade returns before reading the
        // inventory.
        return player.method_31549().field_7477;
    }

}
