package com.rentevio.awakening.combat;

import com.rentevio.awakening.HerobrineAwakening;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

/**
 * The damage pipeline for the mod's combat mechanics.
 *
 * Everything that touches a hit registers a named handler here rather than listening to the
 * damage event directly.
 *
 * Handlers run in ascending phase order. HIGH handlers change the number (weapon upgrades); NORMAL
 * handlers read or adjust it and act (enchant on-hit effects, companion immunity, armour); LOW
 * handlers convert it (Corrupted Hearts absorb it); LOWEST handlers record or veto (hidden witch
 * reveal, servant tagging, Herobrine life drain). Once a handler cancels the event, no later
 * handler runs. A handler that throws is logged and skipped for that hit; it stays registered,
 * and the next hit still runs it.
 */
public final class ModCombat {

    private ModCombat() {
    }

    /** Ascending execution order. Lower runs first. */
    public enum Phase {
        HIGH, NORMAL, LOW, LOWEST
    }

    private record Handler(Phase phase, String name, Consumer<HurtEvent> body) {
    }

    private static final List<Handler> HURT = new ArrayList<>();

    /**
     * Register a handler for incoming hits. The {@code name} identifies it in the log: a throw is
     * logged against it and never unregisters it.
     */
    public static void onHurt(Phase phase, String name, Consumer<HurtEvent> body) {
        HURT.add(new Handler(phase, name, body));
        // List.sort is stable, so handlers sharing a phase keep their registration order; that
        // order decides which NORMAL handler can cancel before the others run.
        HURT.sort(Comparator.comparingInt(h -> h.phase().ordinal()));
    }

    /** Drive one hit through the pipeline. */
    public static void dispatch(HurtEvent event) {
        for (Handler handler : HURT) {
            // Checked before each handler, so a cancel stops the handlers of later phases too, not
            // only the rest of its own phase.
            if (event.isCancelled()) {
                return;
            }
            try {
                handler.body().accept(event);
            } catch (Throwable failure) {
                HerobrineAwakening.LOGGER.error(
                        "Herobrine: The Awakening - {} failed on a damage event and was skipped. "
                                + "The hit still lands; please report this trace. victim={} amount={}",
                        handler.name(), event.victim(), event.amount(), failure);
            }
        }
    }

    /** How many handlers are installed. */
    public static int registered() {
        return HURT.size();
    }
}
