package com.rentevio.awakening.entity;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ModCombatHandlers;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Routes life-drain damage through the shared combat handlers. */
public final class HerobrineCombatEvents {
    private HerobrineCombatEvents() {}

    /** Runs at lowest priority so the final damage is what is drained. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        // LOWEST runs after the LOW Corrupted Hearts listener, so the drain also reads the damage
        // after that handler.
        ModEventGuard.shared("HerobrineCombatEvents", event, ModCombatHandlers::lifeDrain);
    }
}
