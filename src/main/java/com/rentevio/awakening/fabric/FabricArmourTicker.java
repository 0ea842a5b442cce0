package com.rentevio.awakening.fabric;

import com.rentevio.awakening.gauntlet.ArmourUpgradeEffects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;

/**
 * Drives the player-tick effects of the armour upgrades by tracking state:
 * remember which players were airborne and how far they had fallen, so we can
 * notice the tick they land, and which players are sprinting, so we can notice
 * the tick they start.
 */
public final class FabricArmourTicker {

    /**
     * Static-only holder, never instantiated.
     */
    private FabricArmourTicker() {}

    /** Worn-armour upkeep runs on a coarse interval rather than every tick. */
    private static final int REFRESH_INTERVAL = 20;

    /** Fall distance remembered while a player is in the air, keyed by UUID. */
    private static final Map<UUID, Float> AIRBORNE = new HashMap<>();

    /** Players we already saw sprinting, so the surge fires once per burst. */
    private static final Set<UUID> SPRINTING = new HashSet<>();

    public static void tick(class_1657 player) {
        // Skips worlds with field_9236 set, so the shared maps and effects are only touched from
        // the other side.
        if (player.method_37908().field_9236) return;

        UUID id = player.method_5667();

        // Landing edge: airborne -> grounded. The fall distance is the value we
        // captured while the player was still in the air.
        if (player.method_24828()) {
            // Any grounded tick clears the entry, so one fall is reported at most once.
            Float fell = AIRBORNE.remove(id);
            if (fell != null && fell > 0.0f) {
                ArmourUpgradeEffects.onLanded(player, fell);
            }
        } else if (player.field_6017 > 0.0f) {
            // Only positive values are stored, so the current fall distance in the air is what
            // reaches onLanded.
            AIRBORNE.put(id, player.field_6017);
        } else {
            // Water or a ladder reset the fall; an earlier fall is not reported on a later landing.
            AIRBORNE.remove(id);
        }

        // Sprint edge: not-sprinting -> sprinting, once per burst.
        if (player.method_5624()) {
            // add returns true only when the id was absent, so onSprintStarted fires once until
            // the sprint stops.
            if (SPRINTING.add(id)) {
                ArmourUpgradeEffects.onSprintStarted(player);
            }
        } else {
            SPRINTING.remove(id);
        }

        // Worn armour, on the coarse interval. Offset by the entity id so players
        // are not all refreshed on the same tick.
        if ((player.field_6012 + player.method_5628()) % REFRESH_INTERVAL == 0) {
            // Example: field_6012 37 and method_5628 3 give 40 % 20 == 0, so this player refreshes
            // on that tick.
            ArmourUpgradeEffects.tickWorn(player, REFRESH_INTERVAL);
        }
    }

    /** Drop a player's remembered state. */
    public static void forget(class_1657 player) {
        // The maps are static and keyed by UUID, so a player's entries stay until removed here.
        UUID id = player.method_5667();
        AIRBORNE.remove(id);
        SPRINTING.remove(id);
    }
}
