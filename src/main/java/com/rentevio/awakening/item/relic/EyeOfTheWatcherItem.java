package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Eye of the Watcher — passive early-warning. While carried, it scans for nearby
 * corrupted mobs and, when one is within 30 blocks, shows particles above the
 * player and warns them.
 * <p>
 * The scan runs at most once a second per player (20-tick gate) and bails early
 * if the relic is on cooldown, keeping inventory ticks cheap.
 */
public class EyeOfTheWatcherItem extends class_1792 {

    private static final double DETECTION_RANGE = 37.5;

    public EyeOfTheWatcherItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        // Only a player carrying the item on the server side goes any further.
        if (level.field_9236 || !(entity instanceof class_1657 player) || !(level instanceof class_3218 server)) {
            return;
        }
        // Cheap periodic gate first — one scan per second per player.
        if (server.method_8510() % 20L != 0L) {
            return;
        }
        // The cooldown is checked after the time gate, so a carrier on cooldown costs only two
        // checks per tick.
        if (player.method_7357().method_7904(this)) {
            return;
        }

        // The query box is the player's bounds grown by 37.5 on every side. The squared-distance
        // test below narrows the match.
        class_238 area = player.method_5829().method_1014(DETECTION_RANGE);
        List<class_1308> hostiles = server.method_8390(class_1308.class, area,
                m -> m.method_5805() && (m instanceof CorruptedMob || m instanceof class_1588));
        // Only CorruptedMob counts toward the warning. The value 900 is 30 squared, compared
        // against the squared distance.
        boolean patrolNear = hostiles.stream()
                .anyMatch(h -> h instanceof CorruptedMob && h.method_5858(player) <= 900.0); // inside 30 blocks
        if (!patrolNear) {
            return;
        }

        // The cooldown starts only when a warning fires, so quiet scans repeat every second.
        player.method_7357().method_7906(this, Balance.EYE_OF_WATCHER_COOLDOWN);
        server.method_14199(class_2398.field_22246, player.method_23317(), player.method_23318() + 1.8, player.method_23321(),
                6, 0.4, 0.2, 0.4, 0.0);
        // The true flag sends the warning to the action bar instead of chat.
        player.method_7353(
                class_2561.method_43471("message.herobrine_awakening.watcher_warning").method_27692(class_124.field_1064), true);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.eye_of_the_watcher", 25, Balance.EYE_OF_WATCHER_WARN_RANGE).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds", Balance.EYE_OF_WATCHER_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
