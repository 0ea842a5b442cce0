package com.rentevio.awakening.entity;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ModCombatHandlers;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Routes Hidden Witch spawn-marking and hurt handling through the shared combat handlers. */
public final class HiddenWitchEvents {
    private HiddenWitchEvents() {}

    /** Marks each finalized spawn according to its spawn type. */
    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Every finalized spawn of any entity and spawn type reaches mark; any filtering happens
        // there.
        HiddenWitchSpawns.mark(event.getEntity(), event.getSpawnType());
    }

    /** Runs at lowest priority so the handler reads the final damage. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        // Shares LOWEST with the life-drain and hit-recording listeners; their order relative to
        // each other is not set by priority.
        ModEventGuard.shared("HiddenWitchEvents", event, ModCombatHandlers::hiddenWitch);
    }
}
