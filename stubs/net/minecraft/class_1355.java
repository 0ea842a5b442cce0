// Stand-in for Minecraft 1.20.1 net.minecraft.entity.ai.goal.GoalSelector (intermediary net.minecraft.class_1355): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Runs goals by priority (lower number first): a running goal that should not continue stops; a
 * waiting goal starts when it can and each of its controls is free or held by a goal of a later
 * priority that can stop (that goal is stopped); then running goals tick.
 */
public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> controls = new EnumMap<>(class_1352.class_4134.class);

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean replaceableBy(Entry other) { return goal.method_6267() && other.priority < priority; }

        void stop() {
            if (running) {
                running = false;
                goal.method_6270();
            }
        }
    }

    // void add(int,Goal)
    public void method_6277(int p0, class_1352 p1) {
        int i = goals.size();
        while (i > 0 && goals.get(i - 1).priority > p0) i--;
        goals.add(i, new Entry(p0, p1));
    }

    // void remove(Goal)
    public void method_6280(class_1352 p0) { method_35113(g -> g == p0); }

    // void clear(Predicate)
    public void method_35113(Predicate<class_1352> p0) {
        for (Entry e : new ArrayList<>(goals)) {
            if (!p0.test(e.goal)) continue;
            e.stop();
            goals.remove(e);
        }
        controls.values().removeIf(e -> !e.running);
    }

    // void tick()
    public void method_6275() {
        for (Entry e : new ArrayList<>(goals)) if (e.running && !e.goal.method_6266()) e.stop();
        controls.values().removeIf(e -> !e.running);
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running || !goals.contains(e)) continue;
            boolean free = true;
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry holder = controls.get(c);
                if (holder != null && !holder.replaceableBy(e)) { free = false; break; }
            }
            if (!free || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry holder = controls.get(c);
                if (holder != null) holder.stop();
                controls.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        controls.values().removeIf(x -> !x.running);
        method_33294(true);
    }

    // void tickGoals(boolean)
    public void method_33294(boolean p0) {
        for (Entry e : new ArrayList<>(goals)) if (e.running && (p0 || e.goal.method_38846())) e.goal.method_6268();
    }
}
