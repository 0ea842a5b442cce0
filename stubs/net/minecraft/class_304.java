// Stand-in for Minecraft 1.20.1 net.minecraft.client.option.KeyBinding (intermediary net.minecraft.class_304): a named
// binding of a key in a category; the keyboard handler sets its pressed state and counts its presses, one binding per
// key (the last one bound to a key gets it).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.rentevio.awakening.fabric.duck.KeyMappingAccess;

public class class_304 implements KeyMappingAccess {
    private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    // InputUtil.Key boundKey
    private class_3675.class_306 field_1655;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = type.createFromCode(code);
        this.field_1655 = defaultKey;
        KEYS_BY_ID.put(translationKey, this);
        KEY_TO_BINDINGS.put(field_1655, this);
    }

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    // boolean isUnbound()
    public boolean method_1415() { return field_1655.equals(class_3675.field_16237); }
    // boolean matchesKey(int,int): a keyboard binding matches the key code; an unknown key code matches by scan code
    public boolean method_1417(int keyCode, int scanCode) {
        if (keyCode == class_3675.field_16237.method_1444()) {
            return field_1655.method_1442() == class_3675.class_307.field_1671 && field_1655.method_1444() == scanCode;
        }
        return field_1655.method_1442() == class_3675.class_307.field_1668 && field_1655.method_1444() == keyCode;
    }
    // String getTranslationKey()
    public String method_1431() { return translationKey; }
    // String getCategory() (intermediary recalled)
    public String method_1423() { return category; }
    // boolean isPressed()
    public boolean method_1434() { return pressed; }
    // boolean wasPressed(): takes one counted press
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
    // Text getBoundKeyLocalizedText()
    public class_2561 method_16007() { return field_1655.localizedText(); }

    /** Stand-in helper: the bound key (the mod reads it through KeyMappingMixin's getKey()). */
    public class_3675.class_306 boundKey() { return field_1655; }
    /** Stand-in helper: the key bound by default. */
    public class_3675.class_306 defaultKey() { return defaultKey; }
    /** void setBoundKey(InputUtil.Key) (intermediary not in the tables); callers then run updateKeysByCode. */
    public void setBoundKey(class_3675.class_306 key) { field_1655 = key; }

    /** static void onKeyPressed(InputUtil.Key): one more press for the binding of the key. */
    public static void onKeyPressed(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) binding.timesPressed++;
    }

    /** static void setKeyPressed(InputUtil.Key,boolean) */
    public static void setKeyPressed(class_3675.class_306 key, boolean pressed) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) binding.pressed = pressed;
    }

    /** static void updateKeysByCode(): each key goes to the last binding bound to it. */
    public static void updateKeysByCode() {
        KEY_TO_BINDINGS.clear();
        for (class_304 binding : KEYS_BY_ID.values()) KEY_TO_BINDINGS.put(binding.field_1655, binding);
    }

    @Override public String toString() { return translationKey + " (" + category + ") = " + field_1655; }
}
