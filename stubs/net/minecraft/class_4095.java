// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.brain.Brain (intermediary net.minecraft.class_4095): members the mod uses only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Memories with optional expiry (in game ticks), as brain-driven mobs keep them. */
public class class_4095 {
    private final Map<class_4140<?>, Object[]> memories = new HashMap<>(); // {value, ticks left or Long.MAX_VALUE}

    // void remember(MemoryModuleType,Object,long): remembered for the given number of ticks
    public <U> void method_24525(class_4140<U> p0, U p1, long p2) { memories.put(p0, new Object[] {p1, p2}); }
    // Optional getOptionalMemory(MemoryModuleType)
    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> p0) {
        Object[] m = memories.get(p0);
        return m == null ? Optional.empty() : Optional.ofNullable((U) m[0]);
    }

    /** Counts down timed memories and drops those whose time is up. */
    void tick() {
        memories.values().removeIf(m -> {
            long left = (Long) m[1];
            if (left == Long.MAX_VALUE) return false;
            m[1] = left - 1;
            return left - 1 <= 0;
        });
    }
}
