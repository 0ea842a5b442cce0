package com.rentevio.awakening.entity;

import com.rentevio.awakening.Balance;

import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_3730;

/**
 * Marks about one animal out of every 30 to 70 spawned with one of two spawn reasons.
 *
 * <p>Animals spawned for any other reason neither advance nor consume the threshold.
 * After a mark is placed the counter restarts and the next threshold is rolled. The mark
 * is stored in the animal's persistent data as {@code herobrine_awakening_hidden_witch}.</p>
 *
 * <p>The counter is static and never saved; {@link #reset()} starts it over.</p>
 */
public final class HiddenWitchSpawns {

    private static int seen;

    private HiddenWitchSpawns() {
    }

    private static int threshold = -1;

    public static void mark(class_1308 mob, class_3730 type) {
        // Non-animals return before the counter is touched.
        if (!(mob instanceof class_1429 animal) || mob.method_37908().method_8608()) {
            return;
        }
        if (type != class_3730.field_16459 && type != class_3730.field_16472) {
            return;
        }
        // Rolled lazily because the roll needs a mob's random source.
        if (threshold < 0) {
            threshold = rollThreshold(animal);
        }
        seen++;
        // With a threshold of 30, the 30th counted spawn is marked.
        if (seen < threshold) {
            return;
        }
        seen = 0;
        threshold = rollThreshold(animal);
        // The mark goes on the animal that reached the threshold, after the counter restarts.
        animal.getPersistentData().method_10556("herobrine_awakening_hidden_witch", true);
    }

    /** Restarts the count and rolls a new threshold on the next mark. */
    public static void reset() {
        seen = 0;
        threshold = -1;
    }

    private static int rollThreshold(class_1308 context) {
        // nextInt(41) gives 0..40, so thresholds range from 30 to 70 inclusive.
        return Balance.HIDDEN_WITCH_MIN
                + context.method_6051().method_43048(41);
    }
}
