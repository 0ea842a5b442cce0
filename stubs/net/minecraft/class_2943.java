// Stand-in for Minecraft 1.20.1 net.minecraft.entity.data.TrackedDataHandlerRegistry (intermediary net.minecraft.class_2943): members the mod uses only.
package net.minecraft;

public class class_2943 {
    // TrackedDataHandler INTEGER
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
    // TrackedDataHandler BOOLEAN
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
}
