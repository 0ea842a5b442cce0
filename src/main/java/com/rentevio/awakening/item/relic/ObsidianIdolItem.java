/*
 * Right-click use that gives the player two status effects with the same configured duration and
 * starts the item's cooldown. The server does all the work: the client returns at once, and a use
 * during cooldown fails without effects. A successful use also spawns particles, plays a sound at
 * the player and sends a message.
 */
package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Obsidian Idol — survive a burst. Grants two protective effects for a while,
 * then a long cooldown so it can't be spammed.
 */
public class ObsidianIdolItem extends class_1792 {

    public ObsidianIdolItem(class_1792.class_1793 properties) {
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

        // The cooldown and the effects both start on this tick, so when the cooldown is longer
        // than the duration there is a stretch with no protection before the next use.
        player.method_7357().method_7906(this, Balance.OBSIDIAN_IDOL_COOLDOWN);
        // Amplifier 0; the first flag is off and the last two are on, unlike the reveal effect in
        // HerobrinesEyeItem, where all three are off.
        player.method_6092(new class_1293(class_1294.field_5907, Balance.OBSIDIAN_IDOL_DURATION, 0, false, true, true));
        player.method_6092(new class_1293(class_1294.field_5918, Balance.OBSIDIAN_IDOL_DURATION, 0, false, true, true));

        // Always true here, since client calls returned above; the pattern match only supplies the
        // server type for the particles and the sound.
        if (level instanceof class_3218 server) {
            server.method_14199(class_2398.field_23114, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 16, 0.5, 0.6, 0.5, 0.01);
            server.method_8396(null, player.method_24515(), ModSounds.HEROBRINE_TELEPORT.get(), class_3419.field_15248, 0.5F, 0.6F);
        }
        player.method_7353(class_2561.method_43471("message.herobrine_awakening.obsidian_idol").method_27692(class_124.field_1064), true);
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // Duration and cooldown are shown in whole seconds, using integer division by 20 ticks.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.obsidian_idol", Balance.OBSIDIAN_IDOL_DURATION / 20).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds", Balance.OBSIDIAN_IDOL_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
