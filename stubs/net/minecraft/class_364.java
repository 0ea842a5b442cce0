// Stand-in for Minecraft 1.20.1 net.minecraft.client.gui.Element (intermediary net.minecraft.class_364): the input
// events a GUI element receives; each answers whether it handled the event.
package net.minecraft;

public interface class_364 {
    // boolean mouseClicked(double,double,int)
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }
    // boolean mouseReleased(double,double,int) (intermediary recalled)
    default boolean method_25406(double mouseX, double mouseY, int button) { return false; }
    // boolean mouseScrolled(double,double,double)
    default boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
    // boolean keyPressed(int,int,int) (intermediary recalled)
    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    // boolean keyReleased(int,int,int)
    default boolean method_16803(int keyCode, int scanCode, int modifiers) { return false; }
}
