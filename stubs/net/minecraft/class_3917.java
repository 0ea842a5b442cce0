// Stand-in for Minecraft 1.20.1 net.minecraft.screen.ScreenHandlerType (intermediary net.minecraft.class_3917): members the mod uses only.
package net.minecraft;

import java.util.function.BiFunction;

public class class_3917<T extends class_1703> implements class_7695 {
    // ScreenHandlerType GENERIC_9X3 (intermediary name recalled, registered as minecraft:generic_9x3)
    public static final class_3917<class_1707> field_17326 = register("generic_9x3", (syncId, inv) -> class_1707.method_19245(syncId, inv, new class_1277(27)));
    // ScreenHandlerType SMITHING (intermediary name recalled, registered as minecraft:smithing)
    public static final class_3917<class_4862> field_22484 = register("smithing", class_4862::new);

    private final BiFunction<Integer, class_1661, T> factory;

    /** For subclasses that build their menus another way (Fabric's extended type). */
    public class_3917() { this(null); }

    public class_3917(BiFunction<Integer, class_1661, T> factory) { this.factory = factory; }

    // ScreenHandler create(int,PlayerInventory): the client side of opening
    public T method_17390(int syncId, class_1661 playerInventory) {
        if (factory == null) throw new UnsupportedOperationException("This menu type is built from opening data");
        return factory.apply(syncId, playerInventory);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_1703> class_3917<T> register(String id, BiFunction<Integer, class_1661, T> factory) {
        class_2378<class_3917<?>> registry = (class_2378<class_3917<?>>) class_7923.field_41167.method_29107(class_7924.field_41207);
        return class_2378.method_10230(registry, new class_2960("minecraft", id), new class_3917<>(factory));
    }
}
