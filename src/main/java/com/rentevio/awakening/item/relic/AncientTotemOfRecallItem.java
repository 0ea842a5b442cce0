/*
 * Keeps a recall anchor in the stack's tag, made of block coordinates plus a dimension id string,
 * together with a charge count and a ready-at tick. method_7836 does nothing on the client.
 * Otherwise it branches on player.method_5715(): mark overwrites the anchor, and recall checks
 * anchor, dimension, cooldown and charges in that order before it spends a charge and moves the
 * player. getCharges, setCharges and cooldownRemaining are static so the tag can be read without
 * an instance. The tooltip and method_7886 read the same keys as mark and recall.
 */
package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModSounds;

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
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Totem of recall. Sneak-use anchors the current position and dimension on the stack;
 * a normal use teleports back to the anchor, but only within the same dimension, with
 * limited charges and a cooldown.
 */
public class AncientTotemOfRecallItem extends class_1792 {
    /**
     * These tag keys are shared by mark, recall, the tooltip and method_7886. Renaming one makes
     * stacks written with the old key lose that value.
     */
    private static final String TAG_X = "RecallX";
    private static final String TAG_Y = "RecallY";
    private static final String TAG_Z = "RecallZ";
    private static final String TAG_DIMENSION = "RecallDimension";
    private static final String TAG_CHARGES = "Charges";
    private static final String TAG_READY_AT = "RecallReadyAt";

    public AncientTotemOfRecallItem(class_1792.class_1793 props) {
        super(props);
    }

    /**
     * A missing tag or key reads as a full totem, so a fresh stack starts at
     * Balance.TOTEM_MAX_CHARGES without anything being written. Stored values are clamped into
     * 0..max, e.g. a stored 7 with a max of 3 reads as 3, and -2 reads as 0.
     */
    public static int getCharges(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(TAG_CHARGES)) {
            return Balance.TOTEM_MAX_CHARGES;
        }
        return Math.max(0, Math.min(Balance.TOTEM_MAX_CHARGES, tag.method_10550(TAG_CHARGES)));
    }

    /**
     * Clamps the same way before writing and creates the tag if it is absent. A caller can
     * therefore pass charges - 1 without the stored value ever going below 0.
     */
    public static void setCharges(class_1799 stack, int charges) {
        stack.method_7948().method_10569(TAG_CHARGES,
                Math.max(0, Math.min(Balance.TOTEM_MAX_CHARGES, charges)));
    }

    /**
     * Only TAG_X is checked for presence. mark writes X, Y and Z together, so the three are
     * treated as one unit.
     */
    @Nullable
    private static class_2338 anchor(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(TAG_X)) {
            return null;
        }
        return new class_2338(tag.method_10550(TAG_X), tag.method_10550(TAG_Y), tag.method_10550(TAG_Z));
    }

    /**
     * Returns the ticks left until the stored ready-at value, measured against the level's
     * method_8510 and never negative. No tag means the totem is ready. Example: ready-at 1200 at
     * time 1150 gives 50.
     */
    public static long cooldownRemaining(class_1799 stack, class_1937 level) {
        class_2487 tag = stack.method_7969();
        if (tag == null || !tag.method_10545(TAG_READY_AT)) {
            return 0L;
        }
        return Math.max(0L, tag.method_10537(TAG_READY_AT) - level.method_8510());
    }

    /**
     * Returns true exactly when anchor() finds stored coordinates.
     */
    @Override
    public boolean method_7886(class_1799 stack) {
        return anchor(stack) != null;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Every tag change happens only where field_9236 is false. The client just returns the
        // stack through method_22427.
        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }
        // The cast relies on a level with field_9236 false being a class_3218.
        class_3218 server = (class_3218) level;
        if (player.method_5715()) {
            return mark(server, player, stack);
        }
        return recall(server, player, stack);
    }

    private class_1271<class_1799> mark(class_3218 server, class_1657 player,
                                                    class_1799 stack) {
        // Marking overwrites any earlier anchor and dimension and leaves charges and the cooldown
        // untouched, so re-marking costs nothing.
        class_2338 pos = player.method_24515();
        class_2487 tag = stack.method_7948();
        tag.method_10569(TAG_X, pos.method_10263());
        tag.method_10569(TAG_Y, pos.method_10264());
        tag.method_10569(TAG_Z, pos.method_10260());
        // The dimension is stored as the string form of the level key's id, so recall can parse it
        // back with method_12829.
        tag.method_10582(TAG_DIMENSION, server.method_27983().method_29177().toString());

        server.method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.0,
                player.method_23321(), 20, 0.4, 0.6, 0.4, 0.02);
        server.method_8396(null, pos, ModSounds.LOCATOR_ACTIVATE.get(), class_3419.field_15248,
                0.7f, 1.3f);
        player.method_7353(class_2561.method_43469(
                "message.herobrine_awakening.totem.marked",
                pos.method_10263(), pos.method_10264(), pos.method_10260()).method_27692(class_124.field_1075), true);
        return class_1271.method_22427(stack);
    }

    private class_1271<class_1799> recall(class_3218 server, class_1657 player,
                                                      class_1799 stack) {
        class_2338 target = anchor(stack);
        if (target == null) {
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.totem.unmarked").method_27692(class_124.field_1063),
                    true);
            return class_1271.method_22431(stack);
        }

        // If the stored string does not parse, storedDimension is null and the use is refused the
        // same way as for a different dimension. Otherwise a key is rebuilt from the id and
        // compared with the current level's key.
        class_2487 tag = stack.method_7948();
        class_2960 storedDimension = class_2960.method_12829(tag.method_10558(TAG_DIMENSION));
        if (storedDimension == null
                || !server.method_27983().equals(class_5321.method_29179(
                class_7924.field_41223, storedDimension))) {
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.totem.wrong_dimension")
                    .method_27692(class_124.field_1063), true);
            return class_1271.method_22431(stack);
        }

        // The checks run in the order anchor, dimension, cooldown, charges. Each failure returns
        // method_22431 before any charge is spent or any cooldown is set.
        long remaining = cooldownRemaining(stack, server);
        if (remaining > 0) {
            player.method_7353(class_2561.method_43469(
                    "message.herobrine_awakening.totem.cooling", (remaining + 19) / 20)
                    .method_27692(class_124.field_1063), true);
            return class_1271.method_22431(stack);
        }

        int charges = getCharges(stack);
        if (charges <= 0) {
            player.method_7353(class_2561.method_43471(
                    "message.herobrine_awakening.totem.drained")
                    .method_27692(class_124.field_1063), true);
            return class_1271.method_22431(stack);
        }

        // The charge is spent and the new ready-at time is written before the teleport and effects
        // below run.
        setCharges(stack, charges - 1);
        stack.method_7948().method_10544(TAG_READY_AT,
                server.method_8510() + Balance.TOTEM_COOLDOWN);

        server.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0,
                player.method_23321(), 30, 0.5, 0.8, 0.5, 0.1);
        // Server players move through method_14251 and keep their own method_36454 and
        // method_36455 values; other players go through method_5859. Both target the block centre
        // 0.1 above its base, e.g. anchor (10, 64, -3) gives 10.5, 64.1, -2.5.
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.method_14251(server, target.method_10263() + 0.5, target.method_10264() + 0.1,
                    target.method_10260() + 0.5, serverPlayer.method_36454(), serverPlayer.method_36455());
        } else {
            player.method_5859(target.method_10263() + 0.5, target.method_10264() + 0.1, target.method_10260() + 0.5);
        }
        player.method_38785();
        server.method_14199(class_2398.field_11207, target.method_10263() + 0.5, target.method_10264() + 1.0,
                target.method_10260() + 0.5, 30, 0.5, 0.8, 0.5, 0.05);
        server.method_8396(null, target, ModSounds.HEROBRINE_TELEPORT.get(), class_3419.field_15248,
                0.8f, 1.2f);
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
                                class_1836 flag) {
        class_2338 target = anchor(stack);
        if (target == null) {
            tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.totem.unmarked")
                    .method_27692(class_124.field_1080));
        } else {
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.totem.marked",
                    target.method_10263(), target.method_10264(), target.method_10260())
                    .method_27692(class_124.field_1075));
        }
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.totem.use")
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.totem.charges",
                getCharges(stack), Balance.TOTEM_MAX_CHARGES)
                .method_27692(class_124.field_1062));
        // With a null level cooldownRemaining cannot be called, so the tooltip treats the totem as
        // ready.
        long remaining = level == null ? 0 : cooldownRemaining(stack, level);
        if (remaining > 0) {
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.totem.cooling",
                    (remaining + 19) / 20).method_27692(class_124.field_1061));
        } else {
            // When the totem is ready, the full Balance.TOTEM_COOLDOWN is shown by integer
            // division, e.g. 1200 ticks gives 60. Unlike the cooling line, this rounds down.
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.cooldown_seconds",
                    Balance.TOTEM_COOLDOWN / 20).method_27692(class_124.field_1063));
        }
    }
}
