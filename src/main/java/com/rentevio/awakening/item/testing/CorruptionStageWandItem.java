/*
 * Advances the world's corruption stage by one on each server-side right-click by a creative-mode
 * player, wrapping from 4 back to 1. The new stage is written into HerobrineWorldData before
 * CorruptionManager.onStageChanged is called with it, so the stage's effects start right away. The
 * player then gets a chat line naming the stage.
 */
package com.rentevio.awakening.item.testing;

import com.rentevio.awakening.corruption.CorruptionManager;
import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * A single wand for carrying the world through the whole corruption ladder.
 *
 * <p>Right-click cycles 1 → 2 → 3 → 4 → 1. Every step routes through
 * {@link HerobrineWorldData#forceCorruptionStage} and then
 * {@link CorruptionManager#onStageChanged}, so the stage's effects are applied
 * right away.
 */
public class CorruptionStageWandItem extends CreativeTestingItem {

    public CorruptionStageWandItem(class_1792.class_1793 properties) {
        super("corruption_stage_wand", properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level.field_9236) return class_1271.method_22427(stack);
        if (!isAuthorised(player)) return class_1271.method_22431(stack);

        class_3218 serverLevel = (class_3218) level;
        HerobrineWorldData data = HerobrineWorldData.get(serverLevel);
        // Taking stage % 4 + 1 gives 1→2, 2→3, 3→4 and 4→1, and a stored stage of 0 also gives 1.
        int next = data.getCorruptionStage() % 4 + 1;

        data.forceCorruptionStage(next);
        CorruptionManager.onStageChanged(serverLevel, next);

        player.method_7353(class_2561.method_43469(
                "message.herobrine_awakening.testing.corruption_set", next)
                .method_27692(class_124.field_1076), false);
        return class_1271.method_22427(stack);
    }
}
