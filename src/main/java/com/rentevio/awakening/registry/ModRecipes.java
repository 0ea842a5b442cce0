/*
 * Registers the two custom recipe serializers as deferred entries under namespace
 * herobrine_awakening. One factory is the recipe's own Serializer constructor, and the other wraps
 * TotemRechargeRecipe::new in a class_1866.
 */
package com.rentevio.awakening.registry;

import com.rentevio.awakening.recipe.CorruptedSmithingRecipe;
import com.rentevio.awakening.recipe.TotemRechargeRecipe;

import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_7924;

/**
 * The mod's custom recipe serializers. Only the serializers are registered here.
 */
public final class ModRecipes {

    /**
     * Private, because the class only holds static registrations.
     */
    private ModRecipes() {}

    /**
     * Declared above the entries so it is set before their register calls run during class
     * initialisation.
     */
    public static final ModRegister<class_1865<?>> RECIPE_SERIALIZERS =
            ModRegister.create(class_7924.field_41216, "herobrine_awakening");

    /** See {@link CorruptedSmithingRecipe}. */
    public static final ModEntry<class_1865<CorruptedSmithingRecipe>> CORRUPTED_SMITHING =
            RECIPE_SERIALIZERS.register("corrupted_smithing", CorruptedSmithingRecipe.Serializer::new);

    /** See {@link TotemRechargeRecipe}. */
    public static final ModEntry<class_1865<TotemRechargeRecipe>> TOTEM_RECHARGE =
            RECIPE_SERIALIZERS.register("totem_recharge",
            () -> new class_1866<>(TotemRechargeRecipe::new));
}
