package com.rentevio.awakening.item.testing;

import com.rentevio.awakening.corruption.PatrolManager;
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
import net.minecraft.class_5250;

/**
 * Forces a single patrol group to spawn near the wielder, scaled to the world's
 * CURRENT corruption stage — so it shows what the stage the player is at
 * actually produces. It respects the group and global caps: it will not
 * overfill the world, and its message says when a cap refused it.
 */
public class PatrolGroupSpawnerItem extends CreativeTestingItem {

    public PatrolGroupSpawnerItem(class_1792.class_1793 properties) {
        super("patrol_group_spawner", properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level.field_9236) return class_1271.method_22427(stack);
        if (!isAuthorised(player)) return class_1271.method_22431(stack);

        class_3218 serverLevel = (class_3218) level;
        HerobrineWorldData data = HerobrineWorldData.get(serverLevel);
        // Scale to at least stage 1, even before corruption has begun.
        int stage = Math.max(1, data.getCorruptionStage());

        // The group is spawned around the player's block position, using the clamped stage.
        PatrolManager.SpawnResult result = PatrolManager.spawnTestPatrol(serverLevel, player.method_24515(), stage);
        // This switch has no default, so every outcome needs its own case; adding an outcome means
        // adding one here.
        class_5250 message = switch (result.outcome()) {
            case SPAWNED -> class_2561.method_43469(
                    "message.herobrine_awakening.testing.patrol_spawned", result.count(), stage)
                    .method_27692(class_124.field_1076);
            case GROUP_CAP -> class_2561.method_43469(
                    "message.herobrine_awakening.testing.patrol_group_cap", result.count())
                    .method_27692(class_124.field_1054);
            case GLOBAL_CAP -> class_2561.method_43469(
                    "message.herobrine_awakening.testing.patrol_global_cap", result.count())
                    .method_27692(class_124.field_1054);
            // Both outcomes mean nowhere to spawn and share one message.
            case NO_LOCATION, NO_PLAYERS -> class_2561.method_43471(
                    "message.herobrine_awakening.testing.patrol_no_location")
                    .method_27692(class_124.field_1061);
        };
        player.method_7353(message, false);
        // The use succeeds even when a cap refused the spawn; the message is what tells the player
        // why.
        return class_1271.method_22427(stack);
    }
}
