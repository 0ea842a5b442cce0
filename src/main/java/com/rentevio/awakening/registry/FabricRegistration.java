package com.rentevio.awakening.registry;

import com.rentevio.awakening.HerobrineAwakening;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Bridges the shared {@link ModRegister} declarations onto the built-in registries.
 */
public final class FabricRegistration {
    private FabricRegistration() {
    }

    /**
     * Registries bound first, in this order; all others follow after them.
     */
    private static final List<class_5321<? extends class_2378<?>>> ORDER = List.of(
            class_7924.field_41254,
            class_7924.field_41266,
            class_7924.field_41255,
            class_7924.field_41197);

    public static void register() {
        // Makes sure the registry classes have declared their registers.
        ModRegistries.bootstrap();

        // Copies the list, so sorting does not reorder what ModRegister.all() returns.
        List<ModRegister<?>> registers = new ArrayList<>(ModRegister.all());
        if (registers.isEmpty()) {
            // A forgotten bootstrap would otherwise register nothing without any error.
            throw new IllegalStateException("No shared registers were declared. The mod would "
                    + "have registered nothing; ModRegistries.bootstrap() is not loading the "
                    + "registry classes.");
        }
        // The sort is stable, so registers outside ORDER keep their declared order after the
        // listed ones. ModBlocks uses field_41254, which is ranked before ModBlockEntities'
        // field_41255. That order must hold because the block entity factories call ModBlocks
        // entries' get().
        registers.sort((a, b) -> Integer.compare(rank(a), rank(b)));

        int entries = 0;
        for (ModRegister<?> register : registers) {
            entries += register.entries().size();
            bind(register);
        }
        HerobrineAwakening.LOGGER.debug("Queued {} entries across {} registries.",
                entries, registers.size());
    }

    private static int rank(ModRegister<?> register) {
        int index = ORDER.indexOf(register.registry());
        // Every unlisted registry shares rank ORDER.size(), which places it after all listed ones.
        return index < 0 ? ORDER.size() : index;
    }

    /**
     * Registers every entry's value and binds it to the entry's holder.
     */
    private static <T> void bind(ModRegister<T> register) {
        // Unchecked cast. It relies on the register's key naming a registry of T.
        class_2378<T> registry =
                (class_2378<T>) class_7923.field_41167.method_29107(register.registry());
        if (registry == null) {
            throw new IllegalStateException("No built-in registry for "
                    + register.registry().method_29177() + "; the shared code declared a "
                    + "register this loader cannot resolve.");
        }
        for (ModEntry<? extends T> entry : register.entries()) {
            // Each factory runs here exactly once. A factory that reads another entry needs that
            // entry bound earlier in this loop or by an earlier register.
            T value = class_2378.method_10230(registry, entry.id(), entry.factory().get());
            // Binds the instance returned by registration, so every get() yields that same object.
            ((ModEntry<T>) entry).bind(() -> value);
        }
    }
}
