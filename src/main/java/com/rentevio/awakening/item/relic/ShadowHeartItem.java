package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Shadow Heart — blink between shadows. Teleports the player a short distance
 * along their line of sight.
 * <p>
 * The destination is found by stepping along the view ray and taking the last
 * position whose feet and head cells have no collision; the search ends early
 * once more than three blocked cells follow each other.
 */
public class ShadowHeartItem extends class_1792 {

    public ShadowHeartItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22430(stack);
        }

        class_3218 server = (class_3218) level;
        class_243 destination = findDestination(server, player);
        // No clear cell was found. The use fails without starting the cooldown.
        if (destination == null) {
            player.method_7353(class_2561.method_43471("message.herobrine_awakening.shadow_heart.blocked").method_27692(class_124.field_1063), true);
            return class_1271.method_22431(stack);
        }

        class_243 from = player.method_19538();
        // Moves to the block-centred feet position found below.
        player.method_5859(destination.field_1352, destination.field_1351, destination.field_1350);
        // Resets fall distance, so the blink carries no pending fall damage.
        player.method_38785();
        // The cooldown starts only after a successful blink.
        player.method_7357().method_7906(this, Balance.SHADOW_HEART_COOLDOWN);

        // Plays one puff at the departure point and another at the arrival point, each a block
        // above the feet.
        server.method_14199(class_2398.field_11237, from.field_1352, from.field_1351 + 1.0, from.field_1350, 10, 0.3, 0.6, 0.3, 0.01);
        server.method_14199(class_2398.field_23114, destination.field_1352, destination.field_1351 + 1.0, destination.field_1350, 10, 0.3, 0.6, 0.3, 0.01);
        server.method_8396(null, class_2338.method_49638(destination), ModSounds.HEROBRINE_TELEPORT.get(), class_3419.field_15248, 0.6F, 1.4F);
        return class_1271.method_22427(stack);
    }

    /** Steps along the view ray and returns the furthest clear foot position, or null if none was found. */
    @Nullable
    private class_243 findDestination(class_3218 level, class_1657 player) {
        // The look vector is normalised so that each step moves one block along the gaze.
        class_243 look = player.method_5720().method_1029();
        // The ray starts at the feet rather than the eyes, running parallel to the gaze.
        class_243 origin = player.method_19538();
        class_243 best = null;
        int solidRun = 0;
        // Checks 12 points. Each later clear cell replaces the earlier best, so the furthest clear
        // one wins, even past gaps of up to three blocked cells.
        for (int step = 1; step <= Balance.SHADOW_HEART_DISTANCE; step++) {
            class_243 point = origin.method_1019(look.method_1021(step));
            class_2338 feet = class_2338.method_49638(point);
            class_2338 head = feet.method_10084();
            // A cell is open only when both the feet block and the block above have empty
            // collision shapes.
            boolean open = level.method_8320(feet).method_26220(level, feet).method_1110()
                    && level.method_8320(head).method_26220(level, head).method_1110();
            if (open) {
                solidRun = 0;
                // Centres x and z and keeps y at the block floor.
                best = new class_243(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5);
            } else {
                // More than three blocked cells in a row count as a wall; stop.
                if (++solidRun > Balance.SHADOW_HEART_MAX_SOLID_PASS) {
                    break;
                }
            }
        }
        return best;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.shadow_heart", Balance.SHADOW_HEART_DISTANCE).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.shadow_heart.limit", Balance.SHADOW_HEART_MAX_SOLID_PASS).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds", Balance.SHADOW_HEART_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
