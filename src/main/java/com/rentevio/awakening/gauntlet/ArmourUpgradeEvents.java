package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ModCombatHandlers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Routes the upgraded armour sets through the shared combat handlers and drives the set bonuses
 * that need per-player tracking: landing after a fall ({@link #airborne}), the start of a sprint
 * ({@link #sprinting}), and a periodic worn-armour tick.
 *
 * Tracking is ticked for every player regardless of worn pieces.
 */
public final class ArmourUpgradeEvents {
    private ArmourUpgradeEvents() {}

    /** Ticks between worn-armour updates. */
    private static final int REFRESH_INTERVAL = 20;

    /** Players sprinting right now; a new entry marks the start of a sprint. */
    private static final Set<UUID> sprinting = new HashSet<>();
    /** Latest fall distance of each player while in the air. */
    private static final Map<UUID, Float> airborne = new HashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        ModEventGuard.shared("ArmourUpgradeEvents", event, ModCombatHandlers::armourUpgrades);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, and at END, so the ground and sprint checks see this tick's movement.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        Player player = event.player;
        UUID id = player.m_20148_();

        // On landing, report the recorded fall; while airborne, keep the current fall distance.
        if (player.m_20096_()) {
            // remove clears the entry on landing, so each fall is reported once.
            Float fell = airborne.remove(id);
            if (fell != null && fell > 0) ArmourUpgradeEffects.onLanded(player, fell);
        } else if (player.f_19789_ > 0) {
            airborne.put(id, player.f_19789_);
        } else {
            airborne.remove(id);
        }

        // Fire once when sprinting starts; holding sprint never retriggers until it lapses.
        if (player.m_20142_()) {
            if (sprinting.add(id)) ArmourUpgradeEffects.onSprintStarted(player);
        } else {
            sprinting.remove(id);
        }

        // The per-player offset staggers refreshes within each 20-tick window; for example, tick
        // 13 plus offset 7 gives 20 and refreshes.
        if ((player.f_19797_ + player.m_19879_()) % REFRESH_INTERVAL == 0) {
            ArmourUpgradeEffects.tickWorn(player, REFRESH_INTERVAL);
        }
    }

    /** Drops all per-player tracking state. */
    public static void reset() {
        // After a reset, the next tick treats every player as neither airborne nor sprinting, so a
        // player still sprinting fires onSprintStarted again.
        sprinting.clear();
        airborne.clear();
    }
}
