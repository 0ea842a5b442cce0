package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ModCombatHandlers;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Routes the upgraded weapons through the shared combat handlers, and flushes queued phantom
 * hits at the end of each server tick.
 */
public final class WeaponUpgradeEvents {
    private WeaponUpgradeEvents() {}

    /** Runs at high priority, ahead of most other handlers. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurt(LivingHurtEvent event) {
        // HIGH runs before the LOW and LOWEST listeners, so those handlers see any damage change
        // made here.
        ModEventGuard.shared("WeaponUpgradeEvents", event, ModCombatHandlers::weaponUpgrades);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Flushing at END deals the queued phantom hits after this tick's hurt events rather than
        // inside them.
        if (event.phase == TickEvent.Phase.END) WeaponUpgradeEffects.flushPhantomHits();
    }
}
