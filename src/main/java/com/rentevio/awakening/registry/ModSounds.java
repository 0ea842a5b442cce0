/*
 * Declares the sound events in one register family, all created through the private sound helper.
 * Each event's id and its registry path therefore come from one string. Entries are appended in
 * field declaration order, and no event is built until the loader calls the factories.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.HerobrineAwakening;

import net.minecraft.class_3414;
import net.minecraft.class_7924;

/**
 * The mod's sound events, each a variable-range event named after its id.
 */
public final class ModSounds {

    /**
     * Private, because the class only holds static registrations.
     */
    private ModSounds() {}

    /**
     * Must precede every sound(...) field. Static initialisers run in text order and sound
     * dereferences SOUNDS, so a field placed above it would throw NullPointerException while the
     * class initialises.
     */
    public static final ModRegister<class_3414> SOUNDS =
            ModRegister.create(class_7924.field_41225, "herobrine_awakening");

    /**
     * Registers under path name, and the factory captures name to pass HerobrineAwakening.id(name)
     * to class_3414.method_47908 when called. register makes no duplicate-name check, so reusing a
     * name appends a second entry.
     */
    private static ModEntry<class_3414> sound(String name) {
        return SOUNDS.register(
                name,
                () -> class_3414.method_47908(HerobrineAwakening.id(name)));
    }

    // --- Herobrine -----------------------------------------------------------------

    public static final ModEntry<class_3414> HEROBRINE_AWAKEN = sound("herobrine_awaken");

    public static final ModEntry<class_3414> HEROBRINE_PHASE_TRANSITION =
            sound("herobrine_phase_transition");
    public static final ModEntry<class_3414> HEROBRINE_DEATH = sound("herobrine_death");
    public static final ModEntry<class_3414> HEROBRINE_RESURRECT = sound("herobrine_resurrect");

    public static final ModEntry<class_3414> HEROBRINE_HURT = sound("herobrine_hurt");

    public static final ModEntry<class_3414> HEROBRINE_STARE = sound("herobrine_stare");

    public static final ModEntry<class_3414> HEROBRINE_TELEPORT = sound("herobrine_teleport");

    public static final ModEntry<class_3414> HEROBRINE_RALLY = sound("herobrine_rally");

    /**
     * ModEntities also uses the string herobrine_fireball, but that entry belongs to a separate
     * family with a different registry key.
     */
    public static final ModEntry<class_3414> HEROBRINE_FIREBALL = sound("herobrine_fireball");

    public static final ModEntry<class_3414> HEROBRINE_FIREBALL_IMPACT =
            sound("herobrine_fireball_impact");

    // --- Warnings ------------------------------------------------------------------

    public static final ModEntry<class_3414> WARNING_LIGHTNING = sound("warning_lightning");

    public static final ModEntry<class_3414> WARNING_RUSH = sound("warning_rush");

    // --- Ambience ------------------------------------------------------------------

    public static final ModEntry<class_3414> AMBIENT_HORROR = sound("ambient_horror");

    public static final ModEntry<class_3414> AMBIENT_ATMOSPHERE = sound("ambient_atmosphere");

    public static final ModEntry<class_3414> AMBIENT_DISTANT_THUNDER =
            sound("ambient_distant_thunder");

    // --- Blocks and items ----------------------------------------------------------

    public static final ModEntry<class_3414> WATCHING_EYE_OPEN = sound("watching_eye_open");

    public static final ModEntry<class_3414> ALTAR_PULSE = sound("altar_pulse");

    public static final ModEntry<class_3414> LOCATOR_ACTIVATE = sound("locator_activate");

    public static final ModEntry<class_3414> RELIC_ACTIVATE = sound("relic_activate");

    // --- Corrupted mobs ------------------------------------------------------------

    public static final ModEntry<class_3414> CORRUPTED_AMBIENT = sound("corrupted_ambient");
    public static final ModEntry<class_3414> CORRUPTED_HURT = sound("corrupted_hurt");
    /**
     * Declared last, so this entry ends SOUNDS.entries().
     */
    public static final ModEntry<class_3414> CORRUPTED_DEATH = sound("corrupted_death");
}
