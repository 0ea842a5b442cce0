/*
 * Counts down a per-animal tick value kept in persistent data under SignKind.WATCHER_EXPIRY_TAG,
 * one step per tick call. When it runs out, it shows particles, takes the animal off whichever
 * scoreboard team lists it, and removes it.
 */
package com.rentevio.awakening.world.sign;

import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

/** Counts down and removes the watcher animals placed by {@link SignKind}. */
public final class SignWatchers {
    private SignWatchers() {
    }

    public static void tick(class_1309 entity) {
        if (!(entity instanceof class_1429 animal) || animal.method_37908().field_9236) {
            return;
        }
        class_2487 tag = animal.getPersistentData();
        if (!tag.method_10545(SignKind.WATCHER_EXPIRY_TAG)) {
            return;
        }

        // A stored 1 becomes 0 here and expires on this call, and a stored 0 or negative value
        // expires at once.
        int remaining = tag.method_10550(SignKind.WATCHER_EXPIRY_TAG) - 1;
        if (remaining > 0) {
            tag.method_10569(SignKind.WATCHER_EXPIRY_TAG, remaining);
            return;
        }

        if (animal.method_37908() instanceof class_3218 level) {
            level.method_14199(class_2398.field_11251,
                    animal.method_23317(), animal.method_23318() + 0.5, animal.method_23321(), 12, 0.3, 0.4, 0.3, 0.01);
            // Scans every team for the entity's name, so removal works whichever team holds it.
            level.method_14170().method_1159()
                    .stream()
                    .filter(team -> team.method_1204().contains(animal.method_5845()))
                    .findFirst()
                    .ifPresent(team -> level.method_14170().method_1157(animal.method_5845(), team));
        }
        animal.method_31472();
    }
}
