package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ModCombatHandlers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Wires the Gauntlet companions into the server: per-mob ticks, friendly-fire handling, deaths,
 * per-player ticks and dimension changes.
 */
public final class GauntletCompanionEvents {
    private GauntletCompanionEvents() {}

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // There is no filter here, so every living entity on either side reaches tickMob each
        // tick.
        GauntletCompanions.tickMob(event.getEntity());
    }

    /** Friendly-fire handling between companions and players. */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        ModEventGuard.shared("GauntletCompanionEvents", event, ModCombatHandlers::friendlyFire);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Every living death is passed on, whether or not the entity is a companion.
        GauntletCompanions.onDeath(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the phase is filtered, so tickPlayer runs on both sides.
        if (event.phase != TickEvent.Phase.END) return;
        GauntletCompanions.tickPlayer(event.player);
    }

    /** Passes a server player's dimension change on to the companions. */
    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Only server players are passed on; any other entity is ignored.
        if (event.getEntity() instanceof ServerPlayer player) GauntletCompanions.onChangedDimension(player);
    }
}
