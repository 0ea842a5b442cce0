// Stand-in for Minecraft 1.20.1 net.minecraft.entity.attribute.DefaultAttributeRegistry (intermediary net.minecraft.class_5135): the map FabricDefaultAttributeRegistry fills.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5135 {
    private static final Map<class_1299<?>, class_5132> REGISTRY = new HashMap<>();
    private static boolean vanillaLoaded;

    /** Stand-in helper behind FabricDefaultAttributeRegistry.register. */
    public static synchronized void register(class_1299<? extends class_1309> type, class_5132 container) {
        REGISTRY.put(type, container);
    }

    // DefaultAttributeContainer get(EntityType)
    public static synchronized class_5132 method_26873(class_1299<? extends class_1309> p0) {
        // Only the entity types filled in by vanilla() get defaults here, so any other type not
        // passed to register gives null; Minecraft's map holds a default set for every living
        // entity type.
        vanilla();
        return REGISTRY.get(p0);
    }


    /** Default attribute sets of the vanilla living entities the stand-in knows (values as in the game data). */
    private static void vanilla() {
        if (vanillaLoaded) return;
        vanillaLoaded = true;
        REGISTRY.putIfAbsent(class_1299.field_6097, class_1657.method_26956().method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6051, zombie().method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6071, zombie().method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6137, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6098, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6076, class_1588.method_26918().method_26868(class_5134.field_23719, 0.25).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6145, class_1640.method_26927().method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6091, class_1588.method_26918().method_26868(class_5134.field_23716, 40.0)
                .method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23721, 7.0).method_26868(class_5134.field_23717, 64.0).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_38095, class_1588.method_26918().method_26868(class_5134.field_23716, 500.0)
                .method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23718, 1.0).method_26868(class_5134.field_23722, 1.5)
                .method_26868(class_5134.field_23721, 30.0).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6147, class_1308.method_26828().method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23718, 1.0).method_26868(class_5134.field_23721, 15.0).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6079, class_1588.method_26918().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.3).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6119, class_1588.method_26918().method_26868(class_5134.field_23716, 300.0)
                .method_26868(class_5134.field_23719, 0.6).method_26868(class_5134.field_23717, 40.0).method_26868(class_5134.field_23724, 4.0).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6116, class_1308.method_26828().method_26868(class_5134.field_23716, 200.0).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6077, class_1308.method_26828().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 48.0).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6055, class_1308.method_26828().method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23721, 2.0).method_26866());
        REGISTRY.putIfAbsent(class_1299.field_6085, animal(10.0, 0.2));
        REGISTRY.putIfAbsent(class_1299.field_6093, animal(10.0, 0.25));
        REGISTRY.putIfAbsent(class_1299.field_6115, animal(8.0, 0.23));
        REGISTRY.putIfAbsent(class_1299.field_6132, animal(4.0, 0.25));
    }

    private static class_5132.class_5133 zombie() {
        return class_1588.method_26918().method_26868(class_5134.field_23717, 35.0).method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 3.0).method_26868(class_5134.field_23724, 2.0).method_26867(class_5134.field_23727);
    }

    private static class_5132 animal(double health, double speed) {
        return class_1308.method_26828().method_26868(class_5134.field_23716, health).method_26868(class_5134.field_23719, speed).method_26866();
    }
}
