package com.rentevio.awakening.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_5134;

/**
 * Custom swords with explicit damage and speed, which also keep their full
 * attack stats available to other code.
 *
 * <p>The constructor takes the <em>total</em> values a player sees (e.g. 16 or
 * 1.6) and stores them in the main-hand modifiers offset by the player's base
 * damage ({@code -1}) and base speed ({@code -4.0}).
 */
public class ModSwordItem extends class_1829 {
    /**
     * Kept separately because the modifier values are offset and so differ from what the player
     * sees.
     */
    private final double totalAttackDamage;
    private final double totalAttackSpeed;

    public ModSwordItem(class_1832 tier, double totalAttackDamage, double totalAttackSpeed,
                        class_1792.class_1793 properties) {
        // The superclass's own modifiers are replaced by the explicit ones below.
        super(tier, 0, 0.0f, properties);
        this.totalAttackDamage = totalAttackDamage;
        this.totalAttackSpeed = totalAttackSpeed;

        // Worked numbers: 16 damage is stored as 15 on top of the base 1, and 1.6 speed as -2.4 on
        // top of the base 4.0. The field is assigned here even though it is declared below the
        // constructor.
        this.attributeModifiers = ImmutableMultimap.<class_1320, class_1322>builder()
                .put(class_5134.field_23721, new class_1322(field_8006, "Weapon modifier",
                        totalAttackDamage - 1, class_1322.class_1323.field_6328))
                .put(class_5134.field_23723, new class_1322(field_8001, "Weapon modifier",
                        totalAttackSpeed - 4, class_1322.class_1323.field_6328))
                .build();
    }

    /**
     * Main-hand modifiers built once from the constructor's total values.
     */
    private final Multimap<class_1320, class_1322> attributeModifiers;

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Only the slot class_1304.field_6173 gets these stats. Every other slot falls back to the
        // superclass.
        return slot == class_1304.field_6173 ? attributeModifiers : super.method_7844(slot);
    }

    /** The full attack damage shown in the inventory. */
    public double getTotalAttackDamage() {
        return totalAttackDamage;
    }

    /** The full attack speed shown in the inventory. */
    public double getTotalAttackSpeed() {
        return totalAttackSpeed;
    }
}
