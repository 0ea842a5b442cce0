package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.entity.CorruptedMob;
import com.rentevio.awakening.util.ModDamage;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;

/**
 * Widzące Rogi Burzy — a thrown lightning relic.
 *
 * <p>On use it raycasts up to 25 blocks to the block the player is looking at.
 * A lightning bolt then strikes the spot — the <b>visual-only variant</b>, so
 * the relic never sets the landscape ablaze. Every other living entity within
 * 3 blocks of the impact is then damaged: 10 within 1.5 blocks, 5 beyond — and
 * a corrupted mob takes the strike as a hint to turn on the player.
 *
 * <p>Each throw starts a cooldown of {@link Balance#STORM_RELIC_COOLDOWN} ticks.
 */
public class StormRelicItem extends class_1792 {

    /** Full damage within this radius of the bolt. */
    private static final double DIRECT_RADIUS = 1.5;
    /** Splash radius — the "soft zone". */
    private static final double SPLASH_RADIUS = 3.0;

    public StormRelicItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Everything below casts the level to the server type, so this early return must stay
        // ahead of the cast.
        if (level.field_9236) return class_1271.method_22427(stack);
        // While the relic is cooling down, a use does nothing and starts no new cooldown.
        if (player.method_7357().method_7904(this)) return class_1271.method_22430(stack);

        class_3218 serverLevel = (class_3218) level;
        class_2338 target = raycastTarget(serverLevel, player);
        if (target == null) {
            player.method_7353(class_2561.method_43471("message.herobrine_awakening.storm_relic.no_target")
                    .method_27692(class_124.field_1063), true);
            return class_1271.method_22431(stack);
        }

        // The cooldown starts only after a target is found, so a throw at empty sky costs nothing.
        player.method_7357().method_7906(this, Balance.STORM_RELIC_COOLDOWN);

        // The strike itself — lightning only, never fire.
        class_1538 bolt = class_1299.field_6112.method_5883(serverLevel);
        // If no bolt can be created, the visual is skipped but the damage below still applies.
        if (bolt != null) {
            bolt.method_29495(class_243.method_24955(target));
            bolt.method_29498(true); // purely cosmetic — the damage below does the work
            serverLevel.method_8649(bolt);
        }

        // This is a cube, not a sphere: the target block's box grown by 3 on every side, 7 blocks
        // across. Anything alive inside it is hit, even a corner 5+ blocks away.
        class_238 splash = new class_238(target).method_1014(SPLASH_RADIUS);
        List<class_1309> victims =
                serverLevel.method_8390(class_1309.class, splash, l -> l.method_5805() && l != player);
        for (class_1309 victim : victims) {
            // Distance is measured between block positions, so it moves in whole-block steps. A
            // victim one block over and one up is at √2 ≈ 1.41 and takes 10. One over, up and
            // sideways is at √3 ≈ 1.73 and takes 5.
            double distance = Math.sqrt(victim.method_24515().method_10262(target));
            float damage = distance <= DIRECT_RADIUS ? Balance.STORM_RELIC_DIRECT : Balance.STORM_RELIC_SPLASH;
            victim.method_5643(ModDamage.lightning(serverLevel, player), damage);
            // A corrupted mob jumps in to finish what the throw started.
            if (victim instanceof CorruptedMob corrupted) {
                // The hit mob is set to target the thrower, even when the strike did not kill it.
                corrupted.asMob().method_5980(player);
            }
        }
        return class_1271.method_22427(stack);
    }

    /** Finds the block the throw lands on, or null when there is no valid target. */
    @Nullable
    private class_2338 raycastTarget(class_3218 level, class_1657 player) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        class_243 reach = eye.method_1019(look.method_1021(Balance.STORM_RELIC_RANGE));
        class_3965 hit = level.method_17742(new class_3959(
                eye, reach, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        // A ray that hits nothing returns null, which sends the "no target" message with no
        // cooldown.
        return hit.method_17783() == class_239.class_240.field_1333 ? null : hit.method_17777();
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.storm_relic",
                        Balance.STORM_RELIC_RANGE,
                        10,
                        5)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.storm_relic.no_fire")
                .method_27692(class_124.field_1080));
        // Ticks become whole seconds at 20 per second, truncated: 210 ticks shows as 10.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds",
                        Balance.STORM_RELIC_COOLDOWN / 20).method_27692(class_124.field_1063));
    }
}
