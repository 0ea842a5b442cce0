// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.screen.ingame.HandledScreens (intermediary net.minecraft.class_3929):
// the screen provider of each menu type, used when the server opens a menu.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    // void register(ScreenHandlerType,HandledScreens.Provider) (the screen's bound is Screen only: with Screen &
    // ScreenHandlerProvider, javac cannot type the mod's implicit lambda)
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) throw new IllegalStateException("Duplicate screen provider for " + type);
    }

    /** static void open(ScreenHandlerType,MinecraftClient,int,Text) (here with the menu already built): shows its screen; false if none is registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean open(class_1703 handler, class_310 client, class_2561 title) {
        class_3930 provider = PROVIDERS.get(handler.method_17358());
        if (provider == null) return false;
        class_437 screen = provider.create(handler, client.field_1724.method_31548(), title);
        client.field_1724.field_7512 = handler;
        client.method_1507(screen);
        return true;
    }

    /** Stand-in for net.minecraft.client.gui.screen.ingame.HandledScreens$Provider. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        /** U create(T,PlayerInventory,Text) (intermediary not in the tables) */
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
