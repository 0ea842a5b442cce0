/*
 * Shrine Seeker item whose use handler works only on the server and reads the shrine and entrance
 * positions from HerobrineWorldData. Checks run in order: client side, item cooldown, dimension,
 * then whether a shrine position exists and has been generated. Each failing check ends the call
 * with a message or a pass. Only after all checks pass does it start the cooldown, send the
 * coordinates and horizontal distance, and play particles and a sound.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.world.HerobrineWorldData;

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
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * The Shrine Seeker: in the overworld, once the shrine has been generated,
 * reports the shrine's location, its distance and the entrance, with a
 * particle pulse and a sound.
 */
public class ShrineSeekerItem extends class_1792 {
    public ShrineSeekerItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The client returns at once; all checks and messages happen on the server.
        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }
        // While the item is cooling down, the use passes without a message.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22430(stack);
        }
        // The cast holds because the client case returned above, leaving a server level.
        class_3218 server = (class_3218) level;
        // The seeker only works in the overworld.
        if (server.method_27983() != class_1937.field_25179) {
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.locator.wrong_dimension")
                    .method_27692(class_124.field_1063), false);
            return class_1271.method_22431(stack);
        }

        HerobrineWorldData data = HerobrineWorldData.get(server);
        class_2338 pedestal = data.getShrinePos();
        // A stored position is not enough: until the shrine is marked generated, the seeker
        // reports inert and no cooldown is started.
        if (pedestal == null || !data.isShrineGenerated()) {
            player.method_7353(
                    class_2561.method_43471("message.herobrine_awakening.locator.inert")
                    .method_27692(class_124.field_1063), false);
            return class_1271.method_22431(stack);
        }

        // The cooldown starts only here, so failed uses in the wrong dimension or before
        // generation can be retried at once.
        player.method_7357().method_7906(this, Balance.SHRINE_SEEKER_COOLDOWN);
        // Horizontal distance only, ignoring height: a pedestal at x 100, z 0 and a player at x
        // 40, z 80 give sqrt(60² + 80²) = 100.
        int distance = (int) Math.round(Math.sqrt(
                (pedestal.method_10263() - player.method_23317()) * (pedestal.method_10263() - player.method_23317())
                        + (pedestal.method_10260() - player.method_23321()) * (pedestal.method_10260() - player.method_23321())));
        player.method_7353(class_2561.method_43469(
                "message.herobrine_awakening.seeker.found",
                pedestal.method_10263(), pedestal.method_10264(), pedestal.method_10260())
                .method_27692(class_124.field_1076), false);
        player.method_7353(class_2561.method_43469(
                "message.herobrine_awakening.seeker.distance", distance)
                .method_27692(class_124.field_1064), false);
        // The entrance line is optional and is skipped when no entrance position is stored.
        class_2338 entrance = data.getEntrancePos();
        if (entrance != null) {
            player.method_7353(class_2561.method_43469(
                    "message.herobrine_awakening.seeker.entrance",
                    entrance.method_10263(), entrance.method_10264(), entrance.method_10260())
                    .method_27692(class_124.field_1064), false);
        }
        // 24 particles around the player's upper body, 1.4 above the feet, spread 0.5 on each
        // axis.
        server.method_14199(class_2398.field_11207,
                player.method_23317(), player.method_23318() + 1.4, player.method_23321(), 24, 0.5, 0.5, 0.5, 0.02);
        // No player is excluded, so the user hears the sound as well.
        server.method_8396(null, player.method_24515(),
                ModSounds.LOCATOR_ACTIVATE.get(),
                class_3419.field_15248, 0.9F, 0.6F);
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.shrine_seeker")
                .method_27692(class_124.field_1076));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.shrine_seeker.lore")
                .method_27695(class_124.field_1063, class_124.field_1056));
        // Integer division converts the cooldown ticks to whole seconds, rounding down.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds",
                Balance.SHRINE_SEEKER_COOLDOWN / 20)
                .method_27692(class_124.field_1063));
    }
}
