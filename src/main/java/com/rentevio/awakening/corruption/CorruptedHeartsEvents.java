package com.rentevio.awakening.corruption;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ModCombatHandlers;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Wires the Corrupted Hearts model into the server: hurt handling, the per-tick reflect flush,
 * and re-syncing the player on login, respawn and dimension change.
 */
public final class CorruptedHeartsEvents {
    private CorruptedHeartsEvents() {}

    /** Runs at low priority, after most other handlers have adjusted the damage. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingHurt(LivingHurtEvent event) {
        ModEventGuard.shared("CorruptedHeartsEvents", event, ModCombatHandlers::corruptedHearts);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Flushing only at END lets reflects queued by hurt events earlier in this tick go out
        // before the next tick starts.
        if (event.phase == TickEvent.Phase.END) {
            CorruptedHearts.flushReflects();
        }
    }

    /**
     * Login, respawn and dimension change all call the same resync, with no side or phase check; a
     * new trigger should call it the same way.
     */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        CorruptedHearts.resync(event.getEntity());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        CorruptedHearts.resync(event.getEntity());
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        CorruptedHearts.resync(event.getEntity());
    }
}
