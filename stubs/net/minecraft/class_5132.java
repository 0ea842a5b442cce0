// Stand-in for Minecraft 1.20.1 net.minecraft.entity.attribute.DefaultAttributeContainer (intermediary net.minecraft.class_5132): members the mod uses only.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> baseValues;

    public class_5132(Map<class_1320, Double> baseValues) { this.baseValues = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(baseValues)); }



    /** Stand-in helper: fresh attribute instances for one entity. */
    Map<class_1320, class_1324> instances() {
        Map<class_1320, class_1324> map = new LinkedHashMap<>();
        baseValues.forEach((attr, base) -> {
            // Here each call builds new instances with a change callback that does nothing;
            // Minecraft's container holds built instances whose callback throws if they are
            // changed.
            class_1324 inst = new class_1324(attr, i -> {});
            inst.method_6192(base);
            map.put(attr, inst);
        });
        return map;
    }

    // DefaultAttributeContainer.Builder builder()
    public static class_5132.class_5133 method_26861() { return new class_5133(); }

    /** Stand-in for net.minecraft.entity.attribute.DefaultAttributeContainer$Builder. */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        // DefaultAttributeContainer.Builder add(EntityAttribute,double)
        public class_5132.class_5133 method_26868(class_1320 p0, double p1) { values.put(p0, p1); return this; }
        // DefaultAttributeContainer.Builder add(EntityAttribute)
        public class_5132.class_5133 method_26867(class_1320 p0) { return method_26868(p0, p0.method_6169()); }
        // DefaultAttributeContainer build()
        public class_5132 method_26866() { return new class_5132(values); }
    }
}
