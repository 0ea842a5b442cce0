// Stand-in for Minecraft 1.20.1 net.minecraft.block.PillarBlock (intermediary net.minecraft.class_2465): members the mod uses only.
package net.minecraft;

public class class_2465 extends class_2248 {
    // EnumProperty AXIS
    public static final class_2754<class_2350.class_2351> field_11459 = class_2741.AXIS;

    public class_2465(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11459, class_2350.class_2351.field_11052));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11459); }
    // A quarter turn swaps the horizontal axes: rotate EAST and look where it points
    @Override public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        class_2350.class_2351 axis = state.method_11654(field_11459);
        if (axis == class_2350.class_2351.field_11052) return state;
        boolean turned = rotation.method_10503(class_2350.field_11034).method_10148() == 0;
        if (!turned) return state;
        for (class_2350.class_2351 other : class_2350.class_2351.values()) {
            if (other != axis && other != class_2350.class_2351.field_11052) return state.method_11657(field_11459, other);
        }
        return state;
    }
}
