package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ModCombatHandlers;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Records hits for servant targeting. The listener runs at {@link EventPriority#LOWEST}, so the
 * hit it records is the outcome after other handlers on the event.
 */
public final class ServantTargetingEvents {
    private ServantTargetingEvents() {}

    /** {@code receiveCanceled} stays off: cancelled hits are not recorded. */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = false)
    public static void onLivingHurt(LivingHurtEvent event) {
        // Shares LOWEST with other listeners, so priority alone does not order this recording
        // relative to them.
        ModEventGuard.shared("ServantTargetingEvents", event, ModCombatHandlers::recordHit);
    }
}
