/*
 * Handles a Shadowfang critical hit on the server: unless the item is cooling down, a chance roll
 * may teleport the wielder backward along their horizontal facing, with particles and a sound, and
 * then starts the item cooldown.
 */
package com.rentevio.awakening.combat;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModItems;
import com.rentevio.awakening.registry.ModSounds;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * Shadowfang: a critical hit has a 10% chance to blink the wielder 3 blocks backward.
 */
public final class ShadowfangCrit {

    private ShadowfangCrit() {
    }

    public static void onCriticalHit(class_1657 player) {
        if (player.method_37908().field_9236) {
            return;
        }
        if (!player.method_6047().method_31574(ModItems.SHADOWFANG.get())) {
            return;
        }
        // The cooldown starts whenever the chance lands, even if the blink is blocked.
        if (player.method_7357().method_7904(ModItems.SHADOWFANG.get())) {
            return;
        }
        // A roll at or above the chance returns before the cooldown is set, so only a successful
        // roll starts it.
        if (player.method_6051().method_43057() >= Balance.SHADOWFANG_TELEPORT_CHANCE) {
            return;
        }

        // The look vector includes pitch, and only its x and z are used below, so the horizontal
        // offset shrinks when looking up or down: at 60 degrees it is half the distance.
        class_243 backward = player.method_5720().method_1029().method_1021(-Balance.SHADOWFANG_TELEPORT_DISTANCE);
        class_243 destination = player.method_19538().method_1031(backward.field_1352, 0, backward.field_1350);
        class_2338 landing = class_2338.method_49638(destination);
        // The block at the feet and the one above must both have empty collision shapes; the
        // height stays the same, so the ground under the destination is never checked.
        if (player.method_37908().method_8320(landing).method_26220(player.method_37908(), landing).method_1110()
                && player.method_37908().method_8320(landing.method_10084()).method_26220(
                        player.method_37908(), landing.method_10084()).method_1110()) {
            player.method_5859(destination.field_1352, player.method_23318(), destination.field_1350);
            player.method_38785();
            if (player.method_37908() instanceof class_3218 server) {
                server.method_14199(class_2398.field_11237, player.method_23317(), player.method_23318() + 1,
                        player.method_23321(), 8, 0.3, 0.5, 0.3, 0.01);
                server.method_8396(null, player.method_24515(), ModSounds.HEROBRINE_TELEPORT.get(),
                        class_3419.field_15248, 0.5f, 1.5f);
            }
        }
        player.method_7357().method_7906(ModItems.SHADOWFANG.get(), Balance.SHADOWFANG_TELEPORT_COOLDOWN);
    }
}
