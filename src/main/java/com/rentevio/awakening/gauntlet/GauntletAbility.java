package com.rentevio.awakening.gauntlet;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModItems;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * The gauntlet's active abilities. Base abilities are always available; the
 * others are unlocked by the {@link GauntletUpgrade} that grants them.
 */
public enum GauntletAbility {
    /**
     * byId matches on this id string, not on the constant name. toString gives the lowercased
     * name, which equals the id for every constant here.
     */
    TELEPORT("teleport", Balance.GAUNTLET_TELEPORT_COOLDOWN),
    FIREBALL("fireball", Balance.GAUNTLET_FIREBALL_COOLDOWN),
    LIGHTNING_STRIKE("lightning_strike", Balance.GAUNTLET_LIGHTNING_COOLDOWN),
    MASS_LIGHTNING("mass_lightning", Balance.GAUNTLET_MASS_LIGHTNING_COOLDOWN),
    GROUND_LIGHTNING("ground_lightning", Balance.GAUNTLET_GROUND_LIGHTNING_COOLDOWN),
    CORRUPTION_COMMAND("corruption_command", Balance.GAUNTLET_CORRUPTION_COMMAND_COOLDOWN),
    SUMMON_SKELETONS("summon_skeletons", Balance.GAUNTLET_SUMMON_SKELETONS_COOLDOWN),
    SHADOW_FLIGHT("shadow_flight", Balance.GAUNTLET_SHADOW_FLIGHT_COOLDOWN),
    PERMANENT_CONTROL("permanent_control", Balance.GAUNTLET_PERMANENT_CONTROL_COOLDOWN);

    private final String id;
    private final int cooldownTicks;

    /** Custom icon textures; abilities missing here have none. */
    private static final Map<GauntletAbility, class_2960> ICON_TEXTURES = new EnumMap<>(Map.of(
            MASS_LIGHTNING, iconPath("mass_lightning"),
            GROUND_LIGHTNING, iconPath("ground_lightning"),
            PERMANENT_CONTROL, iconPath("permanent_control")));

    GauntletAbility(String id, int cooldownTicks) {
        this.id = id;
        this.cooldownTicks = cooldownTicks;
    }

    /**
     * The inverse of {@link GauntletUpgrade#grants()}, built from it on first
     * use through this holder class.
     */
    private static final class Pairing {
        /**
         * The map is deferred to the first requiredUpgrade call. This keeps GauntletUpgrade from
         * loading while this enum's constants are still being created.
         */
        private static final Map<GauntletAbility, GauntletUpgrade> BY_ABILITY = build();

        private static Map<GauntletAbility, GauntletUpgrade> build() {
            Map<GauntletAbility, GauntletUpgrade> map = new EnumMap<>(GauntletAbility.class);
            for (GauntletUpgrade upgrade : GauntletUpgrade.values()) {
                // If two upgrades grant the same ability, the later one in declaration order wins.
                // A null grants() throws here, since EnumMap rejects null keys.
                map.put(upgrade.grants(), upgrade);
            }
            return map;
        }
    }

    public String id() {
        return id;
    }

    /** The ticks between two casts, before {@link GauntletAbilities#cooldownFactor}'s scaling. */
    public int cooldownTicks() {
        return cooldownTicks;
    }

    /** The upgrade that unlocks this ability, or {@code null} when it needs none. */
    @Nullable
    public GauntletUpgrade requiredUpgrade() {
        // Any ability that no upgrade grants maps to null and is therefore a base ability.
        return Pairing.BY_ABILITY.get(this);
    }

    /** Whether this ability needs no upgrade. */
    public boolean isBase() {
        return requiredUpgrade() == null;
    }

    public class_2561 displayName() {
        // For example "gauntlet.herobrine_awakening.ability.fireball"; description() appends
        // ".desc" to the same key.
        return class_2561.method_43471("gauntlet.herobrine_awakening.ability." + id);
    }

    public class_2561 description() {
        return class_2561.method_43471("gauntlet.herobrine_awakening.ability." + id + ".desc");
    }

    /** Whether {@code gauntlet} has the upgrade this ability requires, if any. */
    public boolean isUnlockedOn(class_1799 gauntlet) {
        GauntletUpgrade required = requiredUpgrade();
        return required == null || GauntletData.hasUpgrade(gauntlet, required);
    }

    /**
     * Casts this ability.
     *
     * @return {@code true} if the cast actually happened; {@code false} when it
     *         failed (no target, no room)
     */
    public boolean activate(class_3222 player, class_1799 gauntlet) {
        return GauntletAbilities.run(this, player, gauntlet);
    }

    /** The custom icon texture, or {@code null} for abilities without one. */
    @Nullable
    public class_2960 iconTexture() {
        return ICON_TEXTURES.get(this);
    }

    private static class_2960 iconPath(String name) {
        // For example iconPath("mass_lightning") gives
        // herobrine_awakening:textures/gui/ability/mass_lightning.png.
        return new class_2960("herobrine_awakening", "textures/gui/ability/" + name + ".png");
    }

    /** The item stack used as this ability's icon. */
    public class_1799 icon() {
        // Exhaustive with no default, so a new constant needs an icon here before it compiles.
        return switch (this) {
            case TELEPORT -> new class_1799(class_1802.field_8634);
            case FIREBALL -> new class_1799(class_1802.field_8814);
            case LIGHTNING_STRIKE -> new class_1799(class_1802.field_27051);
            case MASS_LIGHTNING -> new class_1799(class_1802.field_8547);
            case GROUND_LIGHTNING -> new class_1799(class_1802.field_8530);
            case CORRUPTION_COMMAND -> new class_1799(
                    ModItems.CORRUPTION_CRYSTAL_ITEM.get());
            case SUMMON_SKELETONS -> new class_1799(class_1802.field_8606);
            case SHADOW_FLIGHT -> new class_1799(class_1802.field_8833);
            case PERMANENT_CONTROL -> new class_1799(ModItems.SHADOW_HEART.get());
        };
    }

    public static Optional<GauntletAbility> byId(String id) {
        // A linear scan. An unknown or null id gives an empty result, because equals(null) is
        // false.
        return Arrays.stream(values()).filter(a -> a.id.equals(id)).findFirst();
    }

    public static GauntletAbility byIdOrThrow(String id) {
        return byId(id).orElseThrow(() -> new IllegalArgumentException("Unknown gauntlet ability: " + id));
    }

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
