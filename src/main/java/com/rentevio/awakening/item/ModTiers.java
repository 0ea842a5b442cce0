/*
 * Three tool tiers, each holding mining level, durability, speed, a damage bonus, enchantability
 * and a deferred repair ingredient, returned unchanged by the getters. ModSwordItem subclasses
 * pass one of these tiers to their constructor. Mob weapons use CORRUPTED_MOB, the obsidian sword
 * uses OBSIDIAN, and Shadowfang and Shrinebreaker use SHADOW.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.class_1832;
import net.minecraft.class_1834;
import net.minecraft.class_1856;

/**
 * Custom tool tiers. The damage bonus is zero for all of them; the attack
 * damage of each sword is set in the item classes directly.
 */
public enum ModTiers implements class_1832 {
    // Netherite mining level.
    OBSIDIAN(class_1834.field_22033.method_8024(), Balance.OBSIDIAN_SWORD_DURABILITY, 9.0F, 0.0F, 15,
            () -> class_1856.method_8091(ModItems.CORRUPTION_CRYSTAL_ITEM.get())),

    // Shadowfang & Shrinebreaker: netherite mining level, 2031 uses.
    SHADOW(class_1834.field_22033.method_8024(), 2031, 9.0F, 0.0F, 18,
            () -> class_1856.method_8091(ModItems.SHADOW_SHARD.get())),

    // Mob weapons: iron mining level.
    CORRUPTED_MOB(class_1834.field_8923.method_8024(), 320, 6.0F, 0.0F, 10,
            () -> class_1856.method_8091(ModItems.CORRUPTED_BONE_FRAGMENT.get()));

    /**
     * Copied from a vanilla tier when each constant is built, so these tiers match that tier's
     * mining level.
     */
    private final int level;
    private final int uses;
    private final float speed;
    /**
     * Zero in every constant; the sword constructors supply the full damage themselves.
     */
    private final float attackDamageBonus;
    private final int enchantmentValue;
    private final Supplier<class_1856> repairIngredient;

    ModTiers(int level, int uses, float speed, float attackDamageBonus,
             int enchantmentValue, Supplier<class_1856> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int method_8025() {
        return uses;
    }

    @Override
    public float method_8027() {
        return speed;
    }

    @Override
    public float method_8028() {
        return attackDamageBonus;
    }

    @Override
    public int method_8024() {
        return level;
    }

    @Override
    public int method_8026() {
        return enchantmentValue;
    }

    @Override
    public class_1856 method_8023() {
        // The supplier runs on each call, so ModItems is read when the ingredient is requested,
        // not when the enum loads.
        return repairIngredient.get();
    }
}
