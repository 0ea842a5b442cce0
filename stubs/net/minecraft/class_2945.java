// Stand-in for Minecraft 1.20.1 net.minecraft.entity.data.DataTracker (intermediary net.minecraft.class_2945): members the mod uses only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Per-entity values keyed by TrackedData; ids are numbered per entity class, after the superclass's ids. */
public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final class_1297 trackedEntity;
    private final Map<Integer, Object> entries = new HashMap<>();
    private boolean dirty;

    public class_2945(class_1297 trackedEntity) { this.trackedEntity = trackedEntity; }

    // TrackedData registerData(Class,TrackedDataHandler)
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> p0, class_2941<T> p1) {
        synchronized (LAST_IDS) {
            int id;
            if (LAST_IDS.containsKey(p0)) {
                id = LAST_IDS.get(p0) + 1;
            } else {
                int parent = -1;
                for (Class<?> c = p0.getSuperclass(); c != null && c != Object.class; c = c.getSuperclass()) {
                    if (LAST_IDS.containsKey(c)) { parent = LAST_IDS.get(c); break; }
                }
                id = parent + 1;
            }
            // Ids have no upper bound here, in registerData or in startTracking; Minecraft's
            // DataTracker throws once an id would pass 254.
            LAST_IDS.put(p0, id);
            return p1.method_12717(id);
        }
    }

    // void startTracking(TrackedData,Object)
    public <T> void method_12784(class_2940<T> p0, T p1) {
        if (entries.containsKey(p0.method_12713())) throw new IllegalArgumentException("Duplicate id value for " + p0.method_12713() + "!");
        entries.put(p0.method_12713(), p1);
    }

    // Object get(TrackedData)
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> p0) {
        if (!entries.containsKey(p0.method_12713())) throw new IllegalArgumentException("Unknown tracked data " + p0 + " for " + trackedEntity.getClass().getSimpleName());
        return (T) entries.get(p0.method_12713());
    }

    // void set(TrackedData,Object)
    public <T> void method_12778(class_2940<T> p0, T p1) {
        Object old = method_12789(p0);
        if (!java.util.Objects.equals(old, p1)) {
            entries.put(p0.method_12713(), p1);
            dirty = true;
            trackedEntity.method_5674(p0);
        }
    }

}
