/*
 * Forwards server events to EnchantmentCombat: hurt events pass through ModEventGuard.shared under
 * the label EnchantmentEffects, server and player ticks are forwarded only in their END phase, and
 * living ticks and deaths go straight through.
 */
package com.rentevio.awakening.enchant;

import com.rentevio.awakening.ModEventGuard;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "herobrine_awakening")
public final class EnchantmentEffects {
    private EnchantmentEffects() {}

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        ModEventGuard.shared("EnchantmentEffects", event, EnchantmentCombat::onHurt);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) EnchantmentCombat.tickServer();
    }

    /**
     * Called for every living entity on each of its ticks, with no side check here.
     */
    @SubscribeEvent
    public static void onSoulFireTick(LivingEvent.LivingTickEvent event) {
        EnchantmentCombat.tickSoulFire(event.getEntity());
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        EnchantmentCombat.onDeath(event.getEntity(), event.getSource());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks arrive in both phases; skipping START forwards each player once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        EnchantmentCombat.tickPlayer(event.player);
    }
}
