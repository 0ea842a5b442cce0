/*
 * On the server, method_7836 starts the item cooldown and collects each class_1309 in the area
 * around the player that is alive and passes HerobrineForces.contains. Each of those gets a
 * field_5912 effect for Balance.CINDER_BELL_DURATION. The player is told the count, which may be
 * zero. The tooltip reports range, duration and cooldown from the same Balance values, so it
 * follows any change to them.
 */
package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.HerobrineForces;
import com.rentevio.awakening.registry.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * Cinder bell. On use it applies Glowing to every living Herobrine-controlled entity
 * within 40 blocks and reports how many were marked.
 */
public class CinderBellItem extends class_1792 {
    public CinderBellItem(class_1792.class_1793 props) {
        super(props);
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
        // The cooldown starts before the search, so a use that finds nothing still costs the full
        // Balance.CINDER_BELL_COOLDOWN.
        player.method_7357().method_7906(this, Balance.CINDER_BELL_COOLDOWN);

        class_3218 server = (class_3218) level;
        // The area is the player's box passed through method_1014 with the range, and method_8390
        // matches entities against that box rather than by distance from the player.
        class_238 area = player.method_5829().method_1014(Balance.CINDER_BELL_RANGE);
        List<class_1309> marked = server.method_8390(class_1309.class, area,
                entity -> entity.method_5805() && isHerobrineForce(entity));
        for (class_1309 entity : marked) {
            entity.method_6092(new class_1293(class_1294.field_5912,
                    Balance.CINDER_BELL_DURATION, 0, false, false, true));
        }

        server.method_14199(class_2398.field_22246, player.method_23317(), player.method_23318() + 1.0,
                player.method_23321(), 20, 0.6, 0.4, 0.6, 0.02);
        server.method_8396(null, player.method_24515(), ModSounds.WARNING_LIGHTNING.get(),
                class_3419.field_15248, 0.7f, 1.4f);
        // marked.size() counts every entity that matched, including any that already had the
        // effect.
        player.method_7353(class_2561.method_43469(
                        "message.herobrine_awakening.cinder_bell", marked.size())
                .method_27692(class_124.field_1065), true);
        return class_1271.method_22427(stack);
    }

    /**
     * Only delegates to HerobrineForces.contains, so the rule for which entities count is kept
     * there.
     */
    private static boolean isHerobrineForce(class_1309 entity) {
        return HerobrineForces.contains(entity);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
                                class_1836 flag) {
        // Duration is shown in whole seconds by integer division, e.g. both 200 and 210 ticks show
        // 10.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cinder_bell", Balance.CINDER_BELL_RANGE,
                Balance.CINDER_BELL_DURATION / 20).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds",
                Balance.CINDER_BELL_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
