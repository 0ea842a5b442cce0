/*
 * Builds mob-only swords through four factory methods. Each passes a Balance damage value, the
 * shared mob attack speed and a tooltip key to one constructor. The constructor fixes the
 * CORRUPTED_MOB tier and hands the totals to ModSwordItem, which turns them into main-hand
 * modifiers. The key is kept only for the tooltip.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Sword-style weapons with fixed attack values, marked as mob-exclusive in
 * their tooltip.
 */
public class MobWeaponItem extends ModSwordItem {
    /**
     * Suffix appended to the tooltip translation prefix, e.g. "bone_shiv" gives
     * tooltip.herobrine_awakening.bone_shiv.
     */
    private final String tooltipKey;

    public MobWeaponItem(double damage, double speed, String tooltipKey, class_1792.class_1793 properties) {
        // Damage and speed are totals: ModSwordItem stores damage - 1 and speed - 4, so a speed of
        // 1.6 becomes a modifier of -2.4.
        super(ModTiers.CORRUPTED_MOB, damage, speed, properties);
        this.tooltipKey = tooltipKey;
    }

    // === Factories for the registry ===

    /** Corrupted Cleaver. 8 damage, speed 1.6. */
    public static MobWeaponItem cleaver(class_1792.class_1793 properties) {
        // All four factories share MOB_WEAPON_ATTACK_SPEED, so changing it changes the speed of
        // every mob weapon at once.
        return new MobWeaponItem(Balance.CORRUPTED_CLEAVER_DAMAGE, Balance.MOB_WEAPON_ATTACK_SPEED, "corrupted_cleaver", properties);
    }

    /** Bone Shiv. 4 damage, speed 1.6. */
    public static MobWeaponItem boneShiv(class_1792.class_1793 properties) {
        return new MobWeaponItem(Balance.BONE_SHIV_DAMAGE, Balance.MOB_WEAPON_ATTACK_SPEED, "bone_shiv", properties);
    }

    /** Cursed Stone Blade. 8 damage, speed 1.6. */
    public static MobWeaponItem cursedStoneBlade(class_1792.class_1793 properties) {
        return new MobWeaponItem(Balance.CURSED_STONE_BLADE_DAMAGE, Balance.MOB_WEAPON_ATTACK_SPEED, "cursed_stone_blade", properties);
    }

    /** Guard's Warblade. 7.8 damage, speed 1.6. */
    public static MobWeaponItem warblade(class_1792.class_1793 properties) {
        return new MobWeaponItem(Balance.GUARDS_WARBLADE_ATTACK_DAMAGE, Balance.MOB_WEAPON_ATTACK_SPEED, "guards_warblade", properties);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // Only the description and the mob-exclusive line are added; unlike the obsidian sword, no
        // upgrade text is appended.
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening." + tooltipKey)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.mob_exclusive")
                .method_27692(class_124.field_1063));
    }
}
