// Stand-in for Minecraft 1.20.1 net.minecraft.world.poi.PointOfInterestTypes (intermediary net.minecraft.class_7477): members the mod uses only.
package net.minecraft;

import java.util.Optional;

public class class_7477 {
    // RegistryKey point_of_interest_type (RegistryKeys.POINT_OF_INTEREST_TYPE is not in the tables)
    static final class_5321<class_2378<class_4158>> REGISTRY = class_5321.method_29180(new class_2960("point_of_interest_type"));
    // RegistryKey HOME
    public static final class_5321<class_4158> field_39291 = of("home");
    // RegistryKey MEETING
    public static final class_5321<class_4158> field_39292 = of("meeting");

    private static class_5321<class_4158> of(String id) { return class_5321.method_29179(REGISTRY, new class_2960(id)); }

    // Optional getTypeForState(BlockState): a bell is a meeting point, a bed a home
    static Optional<class_6880<class_4158>> getTypeForState(class_2680 state) {
        if (state.method_27852(class_2246.BELL)) return Optional.of(entry(field_39292));
        return state.method_26164(class_3481.field_16443) ? Optional.of(entry(field_39291)) : Optional.empty();
    }

    /** The registered entry for a type key, registered into the dynamic registry on first use. */
    public static synchronized class_6880<class_4158> entry(class_5321<class_4158> key) {
        class_2378<class_4158> registry = class_5455.builtin().method_30530(REGISTRY);
        if (!registry.method_35842(key)) class_2378.method_39197(registry, key, new class_4158(key == field_39292 ? 32 : 1, 6));
        return registry.method_40290(key);
    }
}
