/*
 * Runs at most one atmospheric scare per roll interval, using the corruption timestamps kept in
 * HerobrineWorldData. Each call first checks the interval, then a chance roll, then the shared
 * global cooldown in HorrorAmbience. Only after all three pass does it pick a random qualifying
 * player and one of four events at random. The particle and sound helpers place their effects at a
 * random ground spot around that player through offsetAround. The stage argument is accepted but
 * not read here.
 */
package com.rentevio.awakening.corruption;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModSounds;
import com.rentevio.awakening.util.HorrorAmbience;
import com.rentevio.awakening.world.HerobrineWorldData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * Atmospheric extras raised by world corruption: very occasional eerie particles, low distant
 * rumbles, and a rare faint white-eye particle pair near the player. All events go through the
 * global atmosphere cooldown.
 */
public final class AtmosphereManager {
    private AtmosphereManager() {}

    private enum Event {
        STRANGE_THUNDER, DARK_PARTICLES, DISTANT_AMBIENCE, WHITE_EYE_SIGHTING
    }

    public static void tick(class_3218 overworld, HerobrineWorldData data, int stage) {
        long now = data.getWorldAgeTicks();
        long last = data.getLastAtmosphereRoll();
        // Long.MIN_VALUE marks "never rolled", so the first call always goes on to roll.
        if (last != Long.MIN_VALUE && now - last < Balance.ATMOSPHERE_ROLL_INTERVAL) return;
        // The roll time is stored before the chance test, so a failed roll still waits a full
        // interval before the next try.
        data.setLastAtmosphereRoll(now);
        // The roll itself is rare (~1 in 10) even once due.
        if (overworld.field_9229.method_43057() >= Balance.ATMOSPHERE_CHANCE) return;
        // Respect the shared global atmosphere cooldown.
        if (!HorrorAmbience.tryGlobalAtmosphere(overworld.method_8510())) return;
        // The event time is recorded only once the global cooldown has accepted, even if no player
        // ends up qualifying.
        data.setLastAtmosphereEvent(now);

        // The server's player list is copied so removeIf does not change it; players for which
        // method_7325 is true are then dropped.
        List<class_3222> audience = new ArrayList<>(overworld.method_8503().method_3760().method_14571());
        audience.removeIf(class_3222::method_7325);
        if (audience.isEmpty()) return;
        class_3222 anchor = audience.get(overworld.field_9229.method_43048(audience.size()));
        // The effect runs in the chosen player's own level, which need not be the overworld.
        if (!(anchor.method_37908() instanceof class_3218 level)) return;

        // Each of the four events has an equal chance.
        Event event = Event.values()[overworld.field_9229.method_43048(Event.values().length)];
        switch (event) {
            case STRANGE_THUNDER -> strangeThunder(level, anchor);
            case DARK_PARTICLES -> darkParticles(level, anchor);
            case DISTANT_AMBIENCE -> distantAmbience(level, anchor);
            case WHITE_EYE_SIGHTING -> whiteEyeSighting(level, anchor);
        }
    }

    private static void strangeThunder(class_3218 level, class_3222 anchor) {
        // The rumble also needs the player's own sound cooldown to be free, otherwise nothing
        // happens.
        if (!HorrorAmbience.tryPlayerSound(anchor, level.method_8510())) return;
        level.method_43128(null, anchor.method_23317(), anchor.method_23318(), anchor.method_23321(),
                ModSounds.AMBIENT_DISTANT_THUNDER.get(), class_3419.field_15256, 0.7F, 0.6F);
    }

    private static void darkParticles(class_3218 level, class_3222 anchor) {
        // Smoke and a second particle burst appear together, 12 to 20 blocks away, slightly above
        // the ground spot.
        class_2338 spot = offsetAround(level, anchor.method_24515(), 12, 20);
        level.method_14166(anchor, class_2398.field_11251, true,
                spot.method_10263() + 0.5, spot.method_10264() + 1.0, spot.method_10260() + 0.5, 12, 0.4, 0.8, 0.4, 0.01);
        level.method_14166(anchor, class_2398.field_23114, true,
                spot.method_10263() + 0.5, spot.method_10264() + 1.2, spot.method_10260() + 0.5, 4, 0.3, 0.5, 0.3, 0.0);
    }

    private static void distantAmbience(class_3218 level, class_3222 anchor) {
        // The sound source is farther out than the particle events, 20 to 40 blocks away.
        class_2338 spot = offsetAround(level, anchor.method_24515(), 20, 40);
        HorrorAmbience.playNear(level, spot, ModSounds.AMBIENT_HORROR.get(), 0.8F, 0.9F);
    }

    /** A faint white-eye particle pair some distance from the player, with an optional sound. */
    private static void whiteEyeSighting(class_3218 level, class_3222 anchor) {
        class_2338 spot = offsetAround(level, anchor.method_24515(), 14, 26);
        // The eyes sit 1.6 blocks above the ground spot.
        double eyeY = spot.method_10264() + 1.6;
        // Spread the two eyes sideways, perpendicular to the line toward the player.
        double dx = anchor.method_23317() - spot.method_10263();
        double dz = anchor.method_23321() - spot.method_10260();
        double length = Math.sqrt(dx * dx + dz * dz);
        // If the spot lies exactly at the player horizontally, there is no direction to be
        // perpendicular to, and the division below would be by zero.
        if (length < 0.0001) return;
        // The vector (-dz, dx) is perpendicular to the line of sight. For a player due east
        // (dx=10, dz=0), this gives px=0 and pz=0.16, so the eyes sit at z±0.16, 0.32 apart.
        double px = -dz / length * 0.16;
        double pz = dx / length * 0.16;
        for (int side = -1; side <= 1; side += 2) {
            level.method_14166(anchor, class_2398.field_11207, true,
                    spot.method_10263() + 0.5 + px * side, eyeY, spot.method_10260() + 0.5 + pz * side,
                    2, 0.0, 0.0, 0.0, 0.0);
        }
        // The particles always appear, but the sound plays only if the player's sound cooldown
        // allows it.
        if (HorrorAmbience.tryPlayerSound(anchor, level.method_8510())) {
            level.method_8396(null, spot, ModSounds.AMBIENT_ATMOSPHERE.get(), class_3419.field_15256, 0.5F, 1.0F);
        }
    }

    /**
     * Picks a random angle and a distance in [min, max) around anchor, then truncates the offsets
     * toward zero. For example, angle 0 and distance 15.7 give x+15 and z+0. When method_8477
     * rejects the column, the anchor itself is returned unchanged; otherwise y comes from the
     * field_13203 heightmap at x, z.
     */
    private static class_2338 offsetAround(class_3218 level, class_2338 anchor, int min, int max) {
        double angle = level.field_9229.method_43058() * Math.PI * 2.0;
        double distance = min + level.field_9229.method_43058() * (max - min);
        int x = anchor.method_10263() + (int) (Math.cos(angle) * distance);
        int z = anchor.method_10260() + (int) (Math.sin(angle) * distance);
        if (!level.method_8477(new class_2338(x, anchor.method_10264(), z))) return anchor;
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        return new class_2338(x, y, z);
    }

    /**
     * Kept as a no-op so CorruptionManager.reset can call every manager the same way.
     */
    public static void reset() {
        // No transient state.
    }
}
