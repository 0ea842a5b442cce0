// Stand-in for Minecraft 1.20.1 net.minecraft.stat.Stats (intermediary net.minecraft.class_3468): members the mod uses only.
package net.minecraft;

public class class_3468 {
    // StatType USED
    public static final class_3448<class_1792> field_15372 = registerType("used", class_7923.field_41178);

    private static <T> class_3448<T> registerType(String id, class_2378<T> registry) {
        return class_2378.method_10226(class_7923.STAT_TYPE, id, new class_3448<>(registry));
    }
}
