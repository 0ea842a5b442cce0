// Stand-in for LWJGL's org.lwjgl.glfw.GLFW: the window's keyboard and mouse as a device. It keeps the key and button
// state that the client console sets, and hands each change to the key and mouse-button callbacks the client installed.
package org.lwjgl.glfw;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class GLFW {
    private GLFW() {}

    public static final int GLFW_RELEASE = 0, GLFW_PRESS = 1, GLFW_REPEAT = 2;
    public static final int GLFW_MOD_SHIFT = 1, GLFW_MOD_CONTROL = 2, GLFW_MOD_ALT = 4;
    public static final int GLFW_MOUSE_BUTTON_LEFT = 0, GLFW_MOUSE_BUTTON_RIGHT = 1, GLFW_MOUSE_BUTTON_MIDDLE = 2;
    public static final int GLFW_KEY_UNKNOWN = -1, GLFW_KEY_SPACE = 32, GLFW_KEY_APOSTROPHE = 39, GLFW_KEY_COMMA = 44,
            GLFW_KEY_MINUS = 45, GLFW_KEY_PERIOD = 46, GLFW_KEY_SLASH = 47, GLFW_KEY_SEMICOLON = 59, GLFW_KEY_EQUAL = 61,
            GLFW_KEY_LEFT_BRACKET = 91, GLFW_KEY_BACKSLASH = 92, GLFW_KEY_RIGHT_BRACKET = 93, GLFW_KEY_GRAVE_ACCENT = 96;
    public static final int GLFW_KEY_0 = 48, GLFW_KEY_1 = 49, GLFW_KEY_2 = 50, GLFW_KEY_3 = 51, GLFW_KEY_4 = 52,
            GLFW_KEY_5 = 53, GLFW_KEY_6 = 54, GLFW_KEY_7 = 55, GLFW_KEY_8 = 56, GLFW_KEY_9 = 57;
    public static final int GLFW_KEY_A = 65, GLFW_KEY_B = 66, GLFW_KEY_C = 67, GLFW_KEY_D = 68, GLFW_KEY_E = 69,
            GLFW_KEY_F = 70, GLFW_KEY_G = 71, GLFW_KEY_H = 72, GLFW_KEY_I = 73, GLFW_KEY_J = 74, GLFW_KEY_K = 75,
            GLFW_KEY_L = 76, GLFW_KEY_M = 77, GLFW_KEY_N = 78, GLFW_KEY_O = 79, GLFW_KEY_P = 80, GLFW_KEY_Q = 81,
            GLFW_KEY_R = 82, GLFW_KEY_S = 83, GLFW_KEY_T = 84, GLFW_KEY_U = 85, GLFW_KEY_V = 86, GLFW_KEY_W = 87,
            GLFW_KEY_X = 88, GLFW_KEY_Y = 89, GLFW_KEY_Z = 90;
    public static final int GLFW_KEY_ESCAPE = 256, GLFW_KEY_ENTER = 257, GLFW_KEY_TAB = 258, GLFW_KEY_BACKSPACE = 259,
            GLFW_KEY_DELETE = 261, GLFW_KEY_RIGHT = 262, GLFW_KEY_LEFT = 263, GLFW_KEY_DOWN = 264, GLFW_KEY_UP = 265,
            GLFW_KEY_F1 = 290, GLFW_KEY_F2 = 291, GLFW_KEY_F3 = 292, GLFW_KEY_F5 = 294, GLFW_KEY_F11 = 300,
            GLFW_KEY_LEFT_SHIFT = 340, GLFW_KEY_LEFT_CONTROL = 341, GLFW_KEY_LEFT_ALT = 342,
            GLFW_KEY_RIGHT_SHIFT = 344, GLFW_KEY_RIGHT_CONTROL = 345, GLFW_KEY_RIGHT_ALT = 346;

    /** Receives key changes (LWJGL: GLFWKeyCallbackI). */
    @FunctionalInterface public interface GLFWKeyCallbackI { void invoke(long window, int key, int scancode, int action, int mods); }
    /** Receives mouse-button changes (LWJGL: GLFWMouseButtonCallbackI). */
    @FunctionalInterface public interface GLFWMouseButtonCallbackI { void invoke(long window, int button, int action, int mods); }

    /** Receives wheel turns (LWJGL: GLFWScrollCallbackI). */
    @FunctionalInterface public interface GLFWScrollCallbackI { void invoke(long window, double xoffset, double yoffset); }

    private static final Map<Long, GLFWScrollCallbackI> SCROLL_CALLBACKS = new HashMap<>();
    private static final Map<Long, Set<Integer>> KEYS = new HashMap<>(), BUTTONS = new HashMap<>();
    private static final Map<Long, GLFWKeyCallbackI> KEY_CALLBACKS = new HashMap<>();
    private static final Map<Long, GLFWMouseButtonCallbackI> BUTTON_CALLBACKS = new HashMap<>();

    public static synchronized int glfwGetKey(long window, int key) {
        return KEYS.getOrDefault(window, Set.of()).contains(key) ? GLFW_PRESS : GLFW_RELEASE;
    }

    public static synchronized int glfwGetMouseButton(long window, int button) {
        return BUTTONS.getOrDefault(window, Set.of()).contains(button) ? GLFW_PRESS : GLFW_RELEASE;
    }

    public static synchronized void glfwSetKeyCallback(long window, GLFWKeyCallbackI callback) { KEY_CALLBACKS.put(window, callback); }

    public static synchronized void glfwSetMouseButtonCallback(long window, GLFWMouseButtonCallbackI callback) { BUTTON_CALLBACKS.put(window, callback); }

    public static synchronized void glfwSetScrollCallback(long window, GLFWScrollCallbackI callback) { SCROLL_CALLBACKS.put(window, callback); }

    /** Device side: the mouse wheel turns (positive: away from the user, scrolling up). */
    public static void scroll(long window, double yoffset) {
        GLFWScrollCallbackI callback;
        synchronized (GLFW.class) { callback = SCROLL_CALLBACKS.get(window); }
        if (callback != null) callback.invoke(window, 0.0, yoffset);
    }

    /** The printable name of a key (a US layout: letters in lower case, digits and punctuation), null for other keys. */
    public static String glfwGetKeyName(int key, int scancode) {
        if (key >= GLFW_KEY_A && key <= GLFW_KEY_Z) return String.valueOf((char) (key + 32));
        if (key >= 32 && key <= 96 && key != GLFW_KEY_SPACE) return String.valueOf((char) key);
        return null;
    }

    /** Device side: the key goes down or up (a change only), with the modifiers then held; the callback hears it. */
    public static void setKey(long window, int key, boolean down) {
        GLFWKeyCallbackI callback;
        synchronized (GLFW.class) {
            Set<Integer> held = KEYS.computeIfAbsent(window, w -> new HashSet<>());
            if (!(down ? held.add(key) : held.remove(key))) return;
            callback = KEY_CALLBACKS.get(window);
        }
        if (callback != null) callback.invoke(window, key, key, down ? GLFW_PRESS : GLFW_RELEASE, mods(window));
    }

    /** Device side: a mouse button goes down or up. */
    public static void setMouseButton(long window, int button, boolean down) {
        GLFWMouseButtonCallbackI callback;
        synchronized (GLFW.class) {
            Set<Integer> held = BUTTONS.computeIfAbsent(window, w -> new HashSet<>());
            if (!(down ? held.add(button) : held.remove(button))) return;
            callback = BUTTON_CALLBACKS.get(window);
        }
        if (callback != null) callback.invoke(window, button, down ? GLFW_PRESS : GLFW_RELEASE, mods(window));
    }

    private static int mods(long window) {
        int mods = 0;
        if (glfwGetKey(window, GLFW_KEY_LEFT_SHIFT) == GLFW_PRESS || glfwGetKey(window, GLFW_KEY_RIGHT_SHIFT) == GLFW_PRESS) mods |= GLFW_MOD_SHIFT;
        if (glfwGetKey(window, GLFW_KEY_LEFT_CONTROL) == GLFW_PRESS || glfwGetKey(window, GLFW_KEY_RIGHT_CONTROL) == GLFW_PRESS) mods |= GLFW_MOD_CONTROL;
        if (glfwGetKey(window, GLFW_KEY_LEFT_ALT) == GLFW_PRESS || glfwGetKey(window, GLFW_KEY_RIGHT_ALT) == GLFW_PRESS) mods |= GLFW_MOD_ALT;
        return mods;
    }

    /** Device side: the key code of a GLFW key name ("G", "LEFT_SHIFT", "F3", "1"), or GLFW_KEY_UNKNOWN. */
    public static int keyCode(String name) {
        try {
            return GLFW.class.getField("GLFW_KEY_" + name.toUpperCase(Locale.ROOT)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return GLFW_KEY_UNKNOWN;
        }
    }
}
