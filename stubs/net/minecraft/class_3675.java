// Stand-in for Minecraft 1.20.1 net.minecraft.client.util.InputUtil (intermediary net.minecraft.class_3675): keys as
// (type, code) values with their translation keys and display names, one shared instance per key.
package net.minecraft;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class class_3675 {
    // InputUtil.Key UNKNOWN_KEY
    public static final class_3675.class_306 field_16237 = class_307.field_1668.createFromCode(GLFW.GLFW_KEY_UNKNOWN);

    /** Stand-in for net.minecraft.client.util.InputUtil$Key: a key or mouse button. */
    public static final class class_306 {
        private final class_307 type;
        private final int code;
        private final String translationKey;

        private class_306(class_307 type, int code, String translationKey) {
            this.type = type;
            this.code = code;
            this.translationKey = translationKey;
        }

        // InputUtil.Type getCategory()
        public class_3675.class_307 method_1442() { return type; }
        // int getCode()
        public int method_1444() { return code; }
        /** Text getLocalizedText() (intermediary not in the tables): a printable key shows its upper-case name. */
        public class_2561 localizedText() {
            String name = type == class_307.field_1668 ? GLFW.glfwGetKeyName(code, -1) : null;
            return name != null ? class_2561.method_43470(name.toUpperCase(Locale.ROOT)) : class_2561.method_43471(translationKey);
        }

        @Override public String toString() { return translationKey; }
    }

    /** Stand-in for net.minecraft.client.util.InputUtil$Type (yarn order KEYSYM, SCANCODE, MOUSE). */
    public enum class_307 {
        // KEYSYM
        field_1668("key.keyboard"),
        // SCANCODE
        field_1671("scancode"),
        // MOUSE
        field_1672("key.mouse");

        private final String prefix;
        private final Map<Integer, class_306> keys = new HashMap<>();

        class_307(String prefix) { this.prefix = prefix; }

        /** InputUtil.Key createFromCode(int) (intermediary not in the tables): one shared key per code. */
        public synchronized class_306 createFromCode(int code) {
            return keys.computeIfAbsent(code, c -> new class_306(this, c, prefix + "." + name(c)));
        }

        private String name(int code) {
            if (this == field_1671) return String.valueOf(code);
            if (this == field_1672) return code == 0 ? "left" : code == 1 ? "right" : code == 2 ? "middle" : String.valueOf(code + 1);
            if (code == GLFW.GLFW_KEY_UNKNOWN) return "unknown";
            for (java.lang.reflect.Field f : GLFW.class.getFields()) {
                try {
                    if (f.getName().startsWith("GLFW_KEY_") && f.getInt(null) == code) {
                        return f.getName().substring(9).toLowerCase(Locale.ROOT).replace('_', '.');
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return String.valueOf(code);
        }
    }
}
