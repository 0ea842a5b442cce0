package com.rentevio.awakening.registry;

import com.rentevio.awakening.HerobrineAwakening;

import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The Forge loader's end of registration: bind every declared {@link ModRegister} through a
 * Forge {@code DeferredRegister}.
 */
public final class ForgeRegistration {

    private ForgeRegistration() {}

    /** Bind every declared register onto Forge's {@code modBus}. */
    public static void register(IEventBus modBus) {
        // bootstrap must come first so the registry classes have declared their registers. Without
        // it, all() is empty and the check below throws.
        ModRegistries.bootstrap();
        List<ModRegister<?>> registers = ModRegister.all();
        if (registers.isEmpty()) {
            // An empty list means the mod would load and register nothing. Refuse instead.
            throw new IllegalStateException("No shared registers were declared. The mod would have"
                    + " registered nothing; ModRegistries.bootstrap() is not loading the registry classes.");
        }
        // The entry count is only used for the debug line.
        int entries = 0;
        for (ModRegister<?> register : registers) {
            entries += register.entries().size();
            bind(register, modBus);
        }
        HerobrineAwakening.LOGGER.debug("Queued {} entries across {} registries.",
                entries, registers.size());
    }

    /** One registry type at a time, so each register's entries keep their element type. */
    private static <T> void bind(ModRegister<T> register, IEventBus modBus) {
        // There is one DeferredRegister per ModRegister, keyed by that register's registry and
        // namespace.
        DeferredRegister<T> deferred = DeferredRegister.create(register.registry(), register.namespace());
        for (ModEntry<? extends T> entry : register.entries()) {
            RegistryObject<?> handle = deferred.register(entry.name(), entry.factory());
            // The entry receives its handle now. The object itself is only created when Forge runs
            // the factory during registration.
            entry.bind(handle);
        }
        // Attaching to the mod bus is what makes Forge run the factories. Skip it and nothing is
        // registered.
        deferred.register(modBus);
    }
}
