// Stand-in for Minecraft 1.20.1 net.minecraft.loot.context.LootContextParameterSet (intermediary net.minecraft.class_8567): members the mod uses only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/** The values one loot roll may look at: the world, typed parameters and the luck. */
public class class_8567 {
    private final class_3218 world;
    private final Map<class_169<?>, Object> parameters;
    private final float luck;

    class_8567(class_3218 world, Map<class_169<?>, Object> parameters, float luck) {
        this.world = world;
        this.parameters = parameters;
        this.luck = luck;
    }

    // ServerWorld getWorld()
    public class_3218 method_51863() { return world; }
    // boolean contains(LootContextParameter)
    public boolean method_51867(class_169<?> parameter) { return parameters.containsKey(parameter); }
    // Object get(LootContextParameter): throws when absent
    @SuppressWarnings("unchecked")
    public <T> T method_51866(class_169<T> parameter) {
        T value = (T) parameters.get(parameter);
        if (value == null) throw new NoSuchElementException(parameter.toString());
        return value;
    }
    // Object getOptional(LootContextParameter)
    @SuppressWarnings("unchecked")
    public <T> T method_51868(class_169<T> parameter) { return (T) parameters.get(parameter); }
    // float getLuck()
    public float method_51864() { return luck; }

    /** Stand-in for net.minecraft.loot.context.LootContextParameterSet$Builder. */
    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();
        private float luck;

        public class_8568(class_3218 world) { this.world = world; }

        // ServerWorld getWorld()
        public class_3218 method_51863() { return world; }
        // LootContextParameterSet.Builder add(LootContextParameter,Object)
        public <T> class_8567.class_8568 method_51874(class_169<T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }
        // LootContextParameterSet.Builder addOptional(LootContextParameter,Object)
        public <T> class_8567.class_8568 method_51877(class_169<T> parameter, T value) {
            if (value == null) parameters.remove(parameter);
            else parameters.put(parameter, value);
            return this;
        }
        // Object getOptional(LootContextParameter)
        @SuppressWarnings("unchecked")
        public <T> T method_51876(class_169<T> parameter) { return (T) parameters.get(parameter); }
        // LootContextParameterSet.Builder luck(float)
        public class_8567.class_8568 method_51871(float luck) {
            this.luck = luck;
            return this;
        }
        // LootContextParameterSet build(LootContextType): every required parameter must be there, and only allowed ones
        public class_8567 method_51875(class_176 type) {
            // Throws at the first stray or missing parameter it meets and names only that one,
            // chosen in hash order; vanilla names the whole set of stray or missing parameters.
            for (class_169<?> parameter : parameters.keySet()) {
                if (!type.method_778().contains(parameter)) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + parameter);
            }
            for (class_169<?> parameter : type.method_777()) {
                if (!parameters.containsKey(parameter)) throw new IllegalArgumentException("Missing required parameters: " + parameter);
            }
            return new class_8567(world, new HashMap<>(parameters), luck);
        }
    }
}
