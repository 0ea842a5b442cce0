// Stand-in for Fabric API net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper: adds mod key bindings to the game options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /** Adds the binding (and its category) to the client's options, where the controls list and the key handling find it. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_310.method_1551().field_1690.addKeyBinding(keyBinding);
        return keyBinding;
    }

    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) { return keyBinding.boundKey(); }
}
