package com.rentevio.awakening.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2487;

/**
 * Named cooldowns, queried by key, valued in absolute game ticks.
 *
 * <p>This stays a pure map with no reference to a server or a level; callers pass the current
 * tick in.
 */
public class CooldownTracker {

    private final Map<String, Long> readyAt = new HashMap<>();

    /** Whether {@code key} may be used at {@code now}. Keys never seen are ready. */
    public boolean isReady(String key, long now) {
        Long ready = readyAt.get(key);
        // A ready time equal to now counts as ready, so set(key, now) leaves the key usable at
        // once.
        return ready == null || now >= ready;
    }

    /** Starts the cooldown: the key is ready again at {@code readyAtTick}. */
    public void set(String key, long readyAtTick) {
        readyAt.put(key, readyAtTick);
    }

    /** Ticks until {@code key} is ready, or zero if it already is. */
    public long remaining(String key, long now) {
        Long ready = readyAt.get(key);
        // Clamped so a cooldown that ended long ago reads 0, never negative.
        return ready == null ? 0L : Math.max(0L, ready - now);
    }

    public void clear() {
        readyAt.clear();
    }

    // ---------------------------------------------------------------- persistence

    public void save(class_2487 tag) {
        class_2487 cooldowns = new class_2487();
        // Each key is stored as a long under its own name, so load() reads the same keys back.
        readyAt.forEach(cooldowns::method_10544);
        tag.method_10566("Cooldowns", cooldowns);
    }

    public void load(class_2487 tag) {
        // Cleared first so a load replaces all state. A tag without Cooldowns leaves the tracker
        // empty rather than keeping old keys.
        readyAt.clear();
        if (!tag.method_10545("Cooldowns")) {
            return;
        }
        class_2487 cooldowns = tag.method_10562("Cooldowns");
        for (String key : cooldowns.method_10541()) {
            // Values are absolute ticks, so they stay comparable to the game clock after loading.
            readyAt.put(key, cooldowns.method_10537(key));
        }
    }
}
