// Stand-in for Minecraft 1.20.1 net.minecraft.world.GameRules (intermediary net.minecraft.class_1928): members the mod uses only.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
    // GameRules.Key KEEP_INVENTORY
    public static final class_1928.class_4313 field_19389 = new class_4313("keepInventory", false);
    // GameRules.Key DO_DAYLIGHT_CYCLE
    public static final class_1928.class_4313 field_19396 = new class_4313("doDaylightCycle", true);
    // GameRules.Key DO_WEATHER_CYCLE (name not in the tables)
    public static final class_1928.class_4313 DO_WEATHER_CYCLE = new class_4313("doWeatherCycle", true);

    private final Map<class_4313, Boolean> values = new HashMap<>();

    // boolean getBoolean(GameRules.Key)
    public boolean method_8355(class_1928.class_4313 p0) { return values.getOrDefault(p0, p0.defaultValue); }
    // BooleanRule.set(boolean, server)
    public void setBoolean(class_1928.class_4313 key, boolean value) { values.put(key, value); }

    /** Stand-in for net.minecraft.world.GameRules$Key (boolean rules only here). */
    public static class class_4313 {
        private final String name;
        private final boolean defaultValue;

        class_4313(String name, boolean defaultValue) { this.name = name; this.defaultValue = defaultValue; }

        // String getName()
        public String getName() { return name; }
        @Override public String toString() { return name; }
    }
}
