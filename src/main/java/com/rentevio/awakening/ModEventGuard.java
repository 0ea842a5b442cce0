/*
 * Wraps damage handlers in an error boundary. shared converts a Forge LivingHurtEvent into the
 * mod's HurtEvent, runs the handler, and writes the result back. hurt catches any Throwable the
 * handler throws and logs the victim, attacker, direct entity, damage type, weapon and amount. The
 * hit then proceeds with whatever state the event already has.
 */
package com.rentevio.awakening;

import com.rentevio.awakening.combat.HurtEvent;

import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Error boundary for damage events. A handler that throws is skipped and the
 * failure is logged with details of the hit, while the hit itself still lands.
 */
public final class ModEventGuard {
	private ModEventGuard() {
	}

	public static void shared(String handler, LivingHurtEvent event, Consumer<HurtEvent> body) {
		hurt(handler, event, forgeEvent -> {
			HurtEvent shared = new HurtEvent(
					forgeEvent.getEntity(),
					forgeEvent.getSource(),
					forgeEvent.getAmount());
			body.accept(shared);
			// Cancellation takes precedence: a cancelled HurtEvent never writes its amount back,
			// so any change to the amount is dropped.
			if (shared.isCancelled()) {
				forgeEvent.setCanceled(true);
			} else {
				forgeEvent.setAmount(shared.amount());
			}
		});
	}

	public static void hurt(String handler, LivingHurtEvent event, Consumer<LivingHurtEvent> body) {
		try {
			body.accept(event);
		} catch (Throwable failure) {
			// Every helper used here returns a placeholder instead of failing, so logging a broken
			// hit cannot throw a second error.
			HerobrineAwakening.LOGGER.error(
					"Herobrine: The Awakening - {} failed on a damage event and was skipped. The hit still"
							+ " lands; please report this trace. victim={} attacker={} direct={} damageType={}"
							+ " weapon={} amount={}",
					handler,
					describe(event.getEntity()),
					describe(event.getSource().m_7639_()),
					describe(event.getSource().m_7640_()),
					typeOf(event.getSource()),
					weaponOf(event.getSource().m_7639_()),
					event.getAmount(),
					failure);
		}
	}

	/**
	 * Returns the entity type's registry id, or "none" when the logged entity is absent, for
	 * example for damage with no attacker.
	 */
	private static String describe(Entity entity) {
		return entity == null ? "none" : BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).toString();
	}

	/**
	 * Uses the damage type's registry key when it has one, otherwise falls back to a string taken
	 * from the source.
	 */
	private static String typeOf(DamageSource source) {
		return source.m_269150_().m_203543_()
				.map(key -> key.m_135782_().toString())
				.orElse(source.m_19385_());
	}

	/**
	 * Yields "empty" for a living attacker with an empty stack, "none" for a missing or non-living
	 * attacker, and the stack's text otherwise.
	 */
	private static String weaponOf(Entity attacker) {
		if (attacker instanceof LivingEntity living) {
			return living.m_21205_().m_41619_() ? "empty" : living.m_21205_().toString();
		}
		return "none";
	}
}
