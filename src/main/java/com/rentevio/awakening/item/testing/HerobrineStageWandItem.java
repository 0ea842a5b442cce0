package com.rentevio.awakening.item.testing;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.HerobrineEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Steps the nearest living Herobrine through his phases 1 → 2 → 3 → 1.
 *
 * <p>A real Herobrine has to exist for this to work — this exists to iterate on
 * the fight, not to conjure the boss into the world. The wand also sets his
 * health to the phase's value: 250 in phase 2, 165 in phase 3, full in phase 1.
 */
public class HerobrineStageWandItem extends CreativeTestingItem {

    private static final double SEARCH_RADIUS = 128.0;

    public HerobrineStageWandItem(class_1792.class_1793 properties) {
        super("herobrine_stage_wand", properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level.field_9236) return class_1271.method_22427(stack);
        if (!isAuthorised(player)) return class_1271.method_22431(stack);

        class_3218 serverLevel = (class_3218) level;
        // The search is a cube with half-width 128 around the player's block, and only living
        // Herobrines pass the filter.
        List<HerobrineEntity> herobrines = serverLevel.method_8390(
                HerobrineEntity.class, new class_238(player.method_24515()).method_1014(SEARCH_RADIUS), class_1309::method_5805);

        // Nearest is judged by squared distance to the player; with several in range, only that
        // one changes phase.
        HerobrineEntity herobrine = herobrines.stream()
                .min(Comparator.comparingDouble(player::method_5858)).orElse(null);
        if (herobrine == null) {
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.testing.no_herobrine").method_27692(class_124.field_1061), false);
            return class_1271.method_22431(stack);
        }

        // Phases cycle 1 → 2 → 3 → 1: 3 % 3 + 1 = 1.
        int next = herobrine.getPhase() % 3 + 1;
        // The phase is set before health, so phase 1 is restored to full health on the same click.
        herobrine.getController().setPhase(serverLevel, serverLevel.method_8510(), next);

        // Phases 2 and 3 get fixed values whatever the maximum is. Phase 1 and any other value
        // fall to the entity's maximum health.
        float health = switch (next) {
            case 2 -> Balance.PHASE2_THRESHOLD;
            case 3 -> Balance.PHASE3_THRESHOLD;
            default -> herobrine.method_6063();
        };
        herobrine.method_6033(health);

        player.method_7353(class_2561.method_43469(
                "message.herobrine_awakening.testing.phase_set", next)
                .method_27692(class_124.field_1076), false);
        return class_1271.method_22427(stack);
    }
}
