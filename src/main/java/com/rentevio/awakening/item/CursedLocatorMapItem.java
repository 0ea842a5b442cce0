/*
 * Implements a charge-based locator item whose charge count and near flag live in the stack's tag.
 * A server-side use first checks the cooldown, the remaining charges, that the shrine recorded in
 * HerobrineWorldData exists and is generated, and that the player is in the Overworld. Only when
 * all of these pass does it spend one charge, start the cooldown and record whether the player is
 * within the near band. It then sends a message whose precision grows as the horizontal distance
 * shrinks. The tooltip reads the same charge count through getCharges.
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
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/** The Cursed Locator Map: spends a charge to report where the shrine lies. Never maps. */
public class CursedLocatorMapItem extends class_1792 {

    private static final String TAG_CHARGES = "Charges";
    private static final String TAG_NEAR = "Near";
    private static final String[] COMPASS_POINTS = {
            "north", "north_east", "east", "south_east",
            "south", "south_west", "west", "north_west"};

    public CursedLocatorMapItem(class_1792.class_1793 properties) {
        super(properties);
    }

    public static int getCharges(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // A stack with no tag or no Charges entry counts as full, so a fresh map needs no initial
        // tag. Stored values are clamped into 0..LOCATOR_MAX_CHARGES, so a stored -2 reads as 0.
        if (tag == null || !tag.method_10545(TAG_CHARGES)) {
            return Balance.LOCATOR_MAX_CHARGES;
        }
        return Math.max(0, Math.min(Balance.LOCATOR_MAX_CHARGES, tag.method_10550(TAG_CHARGES)));
    }

    private static void setCharges(class_1799 stack, int charges) {
        // Negative counts are stored as 0.
        stack.method_7948().method_10569(TAG_CHARGES, Math.max(0, charges));
    }

    private static void setNear(class_1799 stack, boolean near) {
        stack.method_7948().method_10556(TAG_NEAR, near);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        // Reflects the Near flag written by the last successful use; a stack that was never used
        // reads as false.
        return tag != null && tag.method_10577(TAG_NEAR);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The client returns at once with the stack; charges, cooldown and messages are handled
        // only on the server.
        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22430(stack);
        }
        // Each refusal below returns before any charge or cooldown is spent, so a refused use
        // costs nothing.
        int charges = getCharges(stack);
        if (charges <= 0) {
            player.method_7353(
                    class_2561.method_43471("message.herobrine_awakening.locator.drained")
                            .method_27692(class_124.field_1063), false);
            return class_1271.method_22431(stack);
        }

        class_3218 server = (class_3218) level;
        HerobrineWorldData data = HerobrineWorldData.get(server);
        class_2338 shrine = data.getShrinePos();
        if (shrine == null || !data.isShrineGenerated()) {
            // no shrine yet: the map stays inert
            player.method_7353(
                    class_2561.method_43471("message.herobrine_awakening.locator.inert")
                            .method_27692(class_124.field_1063), false);
            return class_1271.method_22431(stack);
        }
        // only works in the Overworld
        if (server.method_27983() != class_1937.field_25179) {
            player.method_7353(
                    class_2561.method_43471("message.herobrine_awakening.locator.wrong_dimension")
                            .method_27692(class_124.field_1063), false);
            return class_1271.method_22431(stack);
        }

        // The charge is spent only after every check has passed, and the decremented count is
        // written back into the stack's tag.
        setCharges(stack, charges - 1);
        player.method_7357().method_7906(this, Balance.LOCATOR_COOLDOWN);
        double dx = shrine.method_10263() - player.method_23317();
        double dz = shrine.method_10260() - player.method_23321();
        // Distance ignores height: a shrine 300 blocks east and 400 north of the player is 500
        // away, whatever its Y.
        double distance = Math.sqrt(dx * dx + dz * dz);
        // This uses the same edge as the exact branch in report, so a stack marked near matches an
        // exact-coordinate message.
        setNear(stack, distance <= Balance.LOCATOR_BAND_NEAR);

        report(player, shrine, distance, dx, dz);
        server.method_8396(null, player.method_24515(), ModSounds.LOCATOR_ACTIVATE.get(),
                class_3419.field_15248, 0.6F, 1.0F);
        return class_1271.method_22427(stack);
    }

    /** The further away the shrine, the vaguer the reading. */
    private void report(class_1657 player, class_2338 shrine, double distance, double dx, double dz) {
        // Bands are tested from the farthest down, so they rely on FAR > MID > NEAR. A distance
        // exactly on an edge falls into the nearer, more precise band.
        if (distance > Balance.LOCATOR_BAND_FAR) {
            player.method_7353(class_2561.method_43469(
                    "message.herobrine_awakening.locator.faint", direction(dx, dz))
                    .method_27692(class_124.field_1064), false);
        } else if (distance > Balance.LOCATOR_BAND_MID) {
            // Rounds to the nearest hundred with halves going up: 1249 gives 1200 and 1250 gives
            // 1300.
            int rounded = (int) (Math.round(distance / 100.0) * 100);
            player.method_7353(class_2561.method_43469(
                    "message.herobrine_awakening.locator.approximate", direction(dx, dz), rounded)
                    .method_27692(class_124.field_1064), false);
        } else if (distance > Balance.LOCATOR_BAND_NEAR) {
            // Only X and Z are blurred; the Y coordinate is sent exactly.
            int x = round(shrine.method_10263(), Balance.LOCATOR_COORD_ROUNDING);
            int z = round(shrine.method_10260(), Balance.LOCATOR_COORD_ROUNDING);
            player.method_7353(class_2561.method_43469(
                    "message.herobrine_awakening.locator.rounded", x, shrine.method_10264(), z)
                    .method_27692(class_124.field_1076), false);
        } else {
            // near: reveal the true spot
            player.method_7353(class_2561.method_43469(
                    "message.herobrine_awakening.locator.exact",
                    shrine.method_10263(), shrine.method_10264(), shrine.method_10260())
                    .method_27692(class_124.field_1076), false);
        }
    }

    private static int round(int value, int step) {
        // Math.round on a float rounds halves toward positive infinity: with a step of 50, 130
        // gives 150 and -75 gives -50.
        return Math.round((float) value / step) * step;
    }

    private static class_2561 direction(double dx, double dz) {
        // With dx and -dz as the atan2 arguments, 0° points to negative Z (north) and angles grow
        // clockwise through positive X. For example, dx 0 and dz -10 give 0°, and dx 10 and dz 0
        // give 90° (east).
        double angle = Math.toDegrees(Math.atan2(dx, -dz));
        if (angle < 0) {
            angle += 360;
        }
        // Each point covers 45°. An angle of 350 rounds to index 8, which the modulo wraps back to
        // north.
        int index = (int) Math.round(angle / 45.0) % 8;
        return class_2561.method_43471("direction.herobrine_awakening." + COMPASS_POINTS[index]);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
                            List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.locator.charges",
                getCharges(stack), Balance.LOCATOR_MAX_CHARGES).method_27692(class_124.field_1075));
        // Integer division turns the tick cooldown into whole seconds and drops any leftover
        // fraction.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds",
                Balance.LOCATOR_COOLDOWN / 20).method_27692(class_124.field_1063));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.locator.recharge", Balance.LOCATOR_RECHARGE_COST)
                .method_27692(class_124.field_1080));
    }
}
