// Stand-in for Minecraft 1.20.1 net.minecraft.loot.context.LootContext (intermediary net.minecraft.class_47): members the mod uses only.
package net.minecraft;

/** One loot roll in progress: its parameters and its random source. */
public class class_47 {
    private final class_8567 parameters;
    private final class_5819 random;

    public class_47(class_8567 parameters, class_5819 random) {
        this.parameters = parameters;
        this.random = random;
    }

    // ServerWorld getWorld()
    public class_3218 method_299() { return parameters.method_51863(); }
    // boolean hasParameter(LootContextParameter)
    public boolean method_300(class_169<?> parameter) { return parameters.method_51867(parameter); }
    // Object get(LootContextParameter): null when absent
    public <T> T method_296(class_169<T> parameter) { return parameters.method_51868(parameter); }
    // Random getRandom()
    public class_5819 method_294() { return random; }
    // float getLuck()
    public float method_302() { return parameters.method_51864(); }
}
