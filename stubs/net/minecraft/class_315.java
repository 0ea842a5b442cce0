// Stand-in for Minecraft 1.20.1 net.minecraft.client.option.GameOptions (intermediary net.minecraft.class_315): the
// vanilla key bindings with their default keys, the mod bindings added through Fabric, the HUD switch and the view
// distance.
package net.minecraft;

import java.util.Arrays;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    /** translation key, default key (GLFW name, "mouse.N" or "none"), category (key.categories.*), as the game ships them. */
    private static final String[] VANILLA = {
        "key.attack mouse.0 gameplay", "key.use mouse.1 gameplay", "key.pickItem mouse.2 gameplay",
        "key.forward W movement", "key.left A movement", "key.back S movement", "key.right D movement",
        "key.jump SPACE movement", "key.sneak LEFT_SHIFT movement", "key.sprint LEFT_CONTROL movement",
        "key.drop Q inventory", "key.inventory E inventory", "key.swapOffhand F inventory",
        "key.chat T multiplayer", "key.playerlist TAB multiplayer", "key.command SLASH multiplayer",
        "key.socialInteractions P multiplayer", "key.screenshot F2 misc", "key.togglePerspective F5 misc",
        "key.smoothCamera none misc", "key.fullscreen F11 misc", "key.spectatorOutlines none misc",
        "key.advancements L misc", "key.saveToolbarActivator C creative", "key.loadToolbarActivator X creative",
        "key.hotbar.1 1 inventory", "key.hotbar.2 2 inventory", "key.hotbar.3 3 inventory", "key.hotbar.4 4 inventory",
        "key.hotbar.5 5 inventory", "key.hotbar.6 6 inventory", "key.hotbar.7 7 inventory", "key.hotbar.8 8 inventory",
        "key.hotbar.9 9 inventory"};

    // KeyBinding[] allKeys
    public class_304[] field_1839;
    // boolean hudHidden
    public boolean field_1842;
    /** The view distance in chunks (vanilla: a SimpleOption, 12 by default). */
    public int viewDistance = 12;

    public class_315() {
        field_1839 = new class_304[VANILLA.length];
        for (int i = 0; i < VANILLA.length; i++) {
            String[] d = VANILLA[i].split(" ");
            field_1839[i] = d[1].startsWith("mouse.")
                    ? new class_304(d[0], class_3675.class_307.field_1672, Integer.parseInt(d[1].substring(6)), "key.categories." + d[2])
                    : new class_304(d[0], d[1].equals("none") ? GLFW.GLFW_KEY_UNKNOWN : GLFW.keyCode(d[1]), "key.categories." + d[2]);
        }
    }

    /** Stand-in helper for Fabric's key binding registration: the binding joins allKeys. */
    public void addKeyBinding(class_304 binding) {
        field_1839 = Arrays.copyOf(field_1839, field_1839.length + 1);
        field_1839[field_1839.length - 1] = binding;
        class_304.updateKeysByCode();
    }

    /** void setKeyCode(KeyBinding,InputUtil.Key) (intermediary not in the tables): rebinds, as the controls screen does. */
    public void setKeyCode(class_304 binding, class_3675.class_306 key) {
        binding.setBoundKey(key);
        class_304.updateKeysByCode();
    }
}
