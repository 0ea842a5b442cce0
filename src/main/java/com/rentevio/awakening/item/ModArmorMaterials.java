/*
 * Defines four armor materials as enum constants. Each carries a durability factor, a per-slot
 * defense map, enchantability, an equip sound, toughness, knockback resistance and a deferred
 * repair ingredient. The getters read these fields. Durability multiplies a shared per-slot base
 * by the material's factor, and defense is a lookup in the map the defense helper built. The
 * repair item is looked up through the supplier only when asked for.
 */
package com.rentevio.awakening.item;

import com.rentevio.awakening.registry.ModItems;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3542;

/**
 * The mod's armor materials with their per-piece defense values.
 */
public enum ModArmorMaterials implements class_1741, class_3542 {
    // Corrupted set per-piece defense: 3 helmet, 8 chest, 6 legs, 3 boots.
    CORRUPTED("corrupted", 37, defense(3, 8, 6, 3), 15, class_3417.field_21866,
            3.5F, 0.10F,
            () -> class_1856.method_8091(ModItems.SHADOW_SHARD.get())),

    // Guard set per-piece defense: 3 helmet, 9 chest, 7 legs, 3 boots.
    GUARD("guard", 40, defense(3, 9, 7, 3), 12, class_3417.field_21866,
            3.0F, 0.15F,
            () -> class_1856.method_8091(ModItems.CORRUPTION_CRYSTAL_ITEM.get())),

    // Herobrine set per-piece defense: 4 helmet, 10 chest, 8 legs, 4 boots.
    HEROBRINE("herobrine", 48, defense(4, 10, 8, 4), 18, class_3417.field_21866,
            5.0F, 0.15F,
            () -> class_1856.method_8091(ModItems.HEROBRINE_ESSENCE.get())),

    // Relic material: helmet defense only.
    RELIC("relic", 24, defense(2, 0, 0, 0), 20, class_3417.field_14761,
            0.0F, 0.0F,
            () -> class_1856.method_8091(class_1802.field_8695));

    /**
     * Base durability per slot, shared by all materials. With the slot order used in defense,
     * helmet is 11, chestplate 16, leggings 15 and boots 13.
     */
    private static final EnumMap<class_1738.class_8051, Integer> HEALTH_PER_SLOT = new EnumMap<>(class_1738.class_8051.class);
    static {
        HEALTH_PER_SLOT.put(class_1738.class_8051.field_41937, 13);
        HEALTH_PER_SLOT.put(class_1738.class_8051.field_41936, 15);
        HEALTH_PER_SLOT.put(class_1738.class_8051.field_41935, 16);
        HEALTH_PER_SLOT.put(class_1738.class_8051.field_41934, 11);
    }

    /**
     * Maps the four arguments to slots in helmet, chestplate, leggings, boots order. Each call
     * makes a new map, so no two constants share one.
     */
    private static EnumMap<class_1738.class_8051, Integer> defense(int helmet, int chestplate, int leggings, int boots) {
        EnumMap<class_1738.class_8051, Integer> map = new EnumMap<>(class_1738.class_8051.class);
        map.put(class_1738.class_8051.field_41934, helmet);
        map.put(class_1738.class_8051.field_41935, chestplate);
        map.put(class_1738.class_8051.field_41936, leggings);
        map.put(class_1738.class_8051.field_41937, boots);
        return map;
    }

    private final String name;
    private final int durabilityFactor;
    private final EnumMap<class_1738.class_8051, Integer> protection;
    private final int enchantmentValue;
    private final class_3414 equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<class_1856> repairIngredient;

    ModArmorMaterials(String name, int durabilityFactor, EnumMap<class_1738.class_8051, Integer> protection,
                      int enchantmentValue, class_3414 equipSound, float toughness, float knockbackResistance,
                      Supplier<class_1856> repairIngredient) {
        this.name = name;
        this.durabilityFactor = durabilityFactor;
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int method_48402(class_1738.class_8051 type) {
        // Slot base times factor, e.g. a HEROBRINE chestplate gets 16 * 48 = 768 and a CORRUPTED
        // helmet gets 11 * 37 = 407.
        return HEALTH_PER_SLOT.get(type) * durabilityFactor;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        // The defense helper fills all four slots for every constant, so each of those slot types
        // unboxes to a value; RELIC gives 0 for every slot except the helmet.
        return protection.get(type);
    }

    @Override
    public int method_7699() {
        return enchantmentValue;
    }

    @Override
    public class_3414 method_7698() {
        return equipSound;
    }

    @Override
    public class_1856 method_7695() {
        // Calls the supplier each time, so the item is fetched from ModItems on request rather
        // than while the enum constants are built.
        return repairIngredient.get();
    }

    @Override
    public String method_7694() {
        // Namespaced form of the name, e.g. herobrine_awakening:guard; method_15434 returns the
        // bare name.
        return "herobrine_awakening:" + name;
    }

    @Override
    public float method_7700() {
        return toughness;
    }

    @Override
    public float method_24355() {
        return knockbackResistance;
    }

    @Override
    public String method_15434() {
        return name;
    }
}
