/*
 * Using the eye on the server marks every living mob in a box around the user that is a
 * CorruptedMob, HerobrineEntity, ShadowCloneEntity or class_1588. Each one gets a status effect
 * for the configured duration, then the cooldown starts, a sound plays and the user is told how
 * many mobs were hit. Client calls return at once, and a use during cooldown ends without touching
 * any mob.
 */
package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.entity.HerobrineEntity;
import com.rentevio.awakening.entity.ShadowCloneEntity;
import com.rentevio.awakening.registry.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Herobrine's Eye — reveal hostiles through walls.
 * <p>
 * Applies an effect to every corrupted creature, Herobrine, shadow clone and
 * hostile mob within 40 blocks of the user. The effect lasts
 * {@link Balance#HEROBRINES_EYE_DURATION} ticks, so the reveal fades instead of
 * lingering.
 */
public class HerobrinesEyeItem extends class_1792 {

    public HerobrinesEyeItem(class_1792.class_1793 properties) {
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
        // The box is the player's bounding box grown by the range on every axis, so it is a cube
        // and not a sphere: a mob near a corner can be up to about 1.73 times the range away and
        // still be caught.
        class_238 area = player.method_5829().method_1014(Balance.HEROBRINES_EYE_RANGE);
        List<class_1308> revealed = server.method_8390(class_1308.class, area,
                e -> e.method_5805() && (e instanceof CorruptedMob
                        || e instanceof HerobrineEntity
                        || e instanceof ShadowCloneEntity
                        || e instanceof class_1588));

        for (class_1308 target : revealed) {
            // A new effect instance is built for each target, with amplifier 0 and all three
            // boolean flags off.
            target.method_6092(new class_1293(class_1294.field_5912, Balance.HEROBRINES_EYE_DURATION, 0, false, false, false));
        }

        // The cooldown starts even when nothing was found, and the message then reports 0.
        player.method_7357().method_7906(this, Balance.HEROBRINES_EYE_COOLDOWN);
        server.method_8396(null, player.method_24515(), ModSounds.RELIC_ACTIVATE.get(), class_3419.field_15248, 0.7F, 1.2F);
        player.method_7353(
                class_2561.method_43469("message.herobrine_awakening.eye_reveal", revealed.size()).method_27692(class_124.field_1064),
                true);
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // Ticks are shown as seconds by integer division, so a duration of 130 ticks would read as
        // 6.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.herobrines_eye",
                Balance.HEROBRINES_EYE_RANGE, Balance.HEROBRINES_EYE_DURATION / 20).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds", Balance.HEROBRINES_EYE_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
