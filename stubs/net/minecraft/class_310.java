// Stand-in for Minecraft 1.20.1 net.minecraft.client.MinecraftClient (intermediary net.minecraft.class_310): the one client instance, holding its world, player, open screen and font.
package net.minecraft;

public class class_310 extends class_4093 {
    private static final class_310 INSTANCE = new class_310();
    /** The scaled GUI size screens are laid out in. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;

    // ClientWorld world
    public class_638 field_1687;
    // ClientPlayerEntity player
    public class_746 field_1724;
    // Screen currentScreen
    public class_437 field_1755;
    // TextRenderer textRenderer
    public class_327 field_1772 = new class_327();

    // MinecraftClient getInstance()
    public static class_310 method_1551() { return INSTANCE; }

    // void setScreen(Screen)
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
