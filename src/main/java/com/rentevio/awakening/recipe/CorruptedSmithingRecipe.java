/*
 * Defines a smithing recipe whose template, base and addition each carry a required count, and the
 * constructor raises any count below 1 to 1. method_8115 takes slots 0, 1 and 2 and passes them to
 * matchesStacks, which checks each stack against its ingredient and its count. method_8116 then
 * builds the output from a copy of the fixed result. The nested Serializer builds recipes from
 * JSON, where each role's object may carry a count key, and from a buffer, writing and reading the
 * seven fields in one fixed order. SmithingCost reuses matchesStacks and the count getters on the
 * same three slots.
 */
package com.rentevio.awakening.recipe;

import com.google.gson.JsonObject;
import com.rentevio.awakening.registry.ModRecipes;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_5455;
import net.minecraft.class_8059;

/**
 * Smithing recipe that can require more than one item per role. {@link #matchesStacks} demands
 * the configured counts, and {@link #method_8116} copies the base's tag onto the fixed result
 * stack. {@link SmithingCost} consumes the items beyond the first of each role.
 */
public class CorruptedSmithingRecipe implements class_8059 {
    /**
     * Key returned by method_8114; the Serializer passes in the id it is given rather than reading
     * one from the JSON or the buffer.
     */
    private final class_2960 id;
    private final class_1856 template;
    /**
     * Each count is at least 1 after construction; SmithingCost subtracts one from it to get the
     * extra items it removes beyond the normal take.
     */
    private final int templateCount;
    private final class_1856 base;
    private final int baseCount;
    private final class_1856 addition;
    private final int additionCount;
    private final class_1799 result;

    public CorruptedSmithingRecipe(class_2960 id, class_1856 template, int templateCount,
            class_1856 base, int baseCount, class_1856 addition, int additionCount,
            class_1799 result) {
        this.id = id;
        this.template = template;
        // Math.max turns a zero or negative count into 1, so a JSON count of 0 or -3 demands a
        // single template, just like the plain recipe.
        this.templateCount = Math.max(1, templateCount);
        this.base = base;
        this.baseCount = Math.max(1, baseCount);
        this.addition = addition;
        this.additionCount = Math.max(1, additionCount);
        this.result = result;
    }

    /**
     * These three getters are read by SmithingCost.chargeExtras to learn how many items each slot
     * must give up.
     */
    public int templateCount() {
        return templateCount;
    }

    public int baseCount() {
        return baseCount;
    }

    public int additionCount() {
        return additionCount;
    }

    /**
     * Each stack must match its ingredient and hold at least the required count.
     */
    public boolean matchesStacks(class_1799 templateStack, class_1799 baseStack,
            class_1799 additionStack) {
        // The checks run in role order and stop at the first failure. Example: with a base count
        // of 3, a base stack of 2 is rejected even though its item fits the ingredient.
        return this.template.method_8093(templateStack)
                && templateStack.method_7947() >= this.templateCount
                && this.base.method_8093(baseStack)
                && baseStack.method_7947() >= this.baseCount
                && this.addition.method_8093(additionStack)
                && additionStack.method_7947() >= this.additionCount;
    }

    @Override
    public boolean method_8115(class_1263 container, class_1937 level) {
        // Slots 0, 1 and 2 hold the template, base and addition; SmithingCost.chargeExtras reads
        // the menu with the same indexes, so a change of layout here must be made there too.
        return matchesStacks(container.method_5438(0), container.method_5438(1),
                container.method_5438(2));
    }

    @Override
    public class_1799 method_8116(class_1263 container, class_5455 registries) {
        // Working on a copy means the tag written below lands on the new stack and not on the
        // stored result.
        class_1799 output = this.result.method_7972();
        // Reads slot 1, the base slot, directly, so the output only makes sense once the container
        // has passed method_8115.
        class_2487 baseTag = container.method_5438(1).method_7969();
        if (baseTag != null) {
            // Copies the base's whole tag, so names and enchantments carry over.
            output.method_7980(baseTag.method_10553());
        }
        return output;
    }

    /**
     * These three single-stack tests check only the ingredient and pass a stack whatever its
     * count; counts are enforced only by matchesStacks.
     */
    @Override
    public boolean method_48453(class_1799 stack) {
        return this.template.method_8093(stack);
    }

    @Override
    public boolean method_48454(class_1799 stack) {
        return this.base.method_8093(stack);
    }

    @Override
    public boolean method_30029(class_1799 stack) {
        return this.addition.method_8093(stack);
    }

    @Override
    public class_1799 method_8110(class_5455 registries) {
        return this.result;
    }

    @Override
    public class_2960 method_8114() {
        return this.id;
    }

    @Override
    public class_1865<?> method_8119() {
        return ModRecipes.CORRUPTED_SMITHING.get();
    }

    public static class Serializer implements class_1865<CorruptedSmithingRecipe> {
        @Override
        public CorruptedSmithingRecipe method_8121(class_2960 id, JsonObject json) {
            // The same nested object supplies both the ingredient and its count key.
            JsonObject templateJson = class_3518.method_15296(json, "template");
            JsonObject baseJson = class_3518.method_15296(json, "base");
            JsonObject additionJson = class_3518.method_15296(json, "addition");
            return new CorruptedSmithingRecipe(id,
                    class_1856.method_52177(templateJson),
                    class_3518.method_15282(templateJson, "count", 1),
                    class_1856.method_52177(baseJson),
                    class_3518.method_15282(baseJson, "count", 1),
                    class_1856.method_52177(additionJson),
                    class_3518.method_15282(additionJson, "count", 1),
                    class_1869.method_35228(class_3518.method_15296(json, "result")));
        }

        @Override
        public CorruptedSmithingRecipe method_8122(class_2960 id, class_2540 buffer) {
            // Fields are read in exactly the order method_8124 writes them; reordering one side
            // without the other misreads every later field.
            class_1856 template = class_1856.method_8086(buffer);
            int templateCount = buffer.method_10816();
            class_1856 base = class_1856.method_8086(buffer);
            int baseCount = buffer.method_10816();
            class_1856 addition = class_1856.method_8086(buffer);
            int additionCount = buffer.method_10816();
            class_1799 result = buffer.method_10819();
            return new CorruptedSmithingRecipe(id, template, templateCount, base, baseCount,
                    addition, additionCount, result);
        }

        @Override
        public void method_8124(class_2540 buffer, CorruptedSmithingRecipe recipe) {
            recipe.template.method_8088(buffer);
            buffer.method_10804(recipe.templateCount);
            recipe.base.method_8088(buffer);
            buffer.method_10804(recipe.baseCount);
            recipe.addition.method_8088(buffer);
            buffer.method_10804(recipe.additionCount);
            buffer.method_10793(recipe.result);
        }
    }
}
