package com.rentevio.awakening.item;

import com.rentevio.awakening.ModEventGuard;
import com.rentevio.awakening.combat.ShadowfangCrit;
import com.rentevio.awakening.corruption.CorruptionManager;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The event entry point for gear effects.
 *
 * <p>The hurt handler lives in {@code GearCombat}; this class merely delegates so every gear
 * concern has one discoverable entry point.
 */
public final class GearEvents {

    private GearEvents() {}

    // Fixed UUIDs for the gear speed modifiers.
    private static final UUID NIGHT_SPEED_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40010");
    private static final UUID SOUL_STRIDE_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40011");
    private static final UUID SHADOW_STEP_UUID = UUID.fromString("6f1a5a10-1f39-4f7f-9c0e-11a0c0d40012");
    private static final int PLAYER_TICK_INTERVAL = 20;

    /** Hands hurt events to {@code GearCombat}, guarded under this module's name. */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // GearCombat.onHurt is only ever run through ModEventGuard, so every gear hurt path is
        // wrapped by the guard under the "GearEvents" name.
        ModEventGuard.shared("GearEvents", event, GearCombat::onHurt);
    }

    /** Passes vanilla critical hits on to {@link ShadowfangCrit}. */
    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        // Only hits that the vanilla rules already judged critical reach ShadowfangCrit. A crit
        // that another handler forces is ignored here.
        if (!event.isVanillaCritical()) {
            return;
        }
        ShadowfangCrit.onCriticalHit(event.getEntity());
    }

    // ============ Effects ============

    /** Lets gear shorten a freshly added effect. */
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        GearEffects.shorten(event.getEntity(), event.getEffectInstance());
    }

    /** Denies an effect outright when gear blocks it. */
    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        // A denied effect is never added, so onEffectAdded only sees effects that passed this
        // check.
        if (GearEffects.blocks(event.getEntity(), event.getEffectInstance())) {
            event.setResult(Event.Result.DENY);
        }
    }

    // ============ Player tick ============

    /** Runs the gear ticker for each player at the end of its tick. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases. Filtering to END runs the gear
        // ticker once per tick, after the player's own update.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        GearTicker.tickPlayer(event.player);
    }

    // ============ Sync ============

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only the server-side player is synced. Login and dimension change both resend the
        // corruption stage.
        if (event.getEntity() instanceof ServerPlayer player) {
            CorruptionManager.syncStageToPlayer(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // A dimension change resends the stage the same way a fresh login does.
        if (event.getEntity() instanceof ServerPlayer player) {
            CorruptionManager.syncStageToPlayer(player);
        }
    }
}
