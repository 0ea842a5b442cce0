// Stand-in for Minecraft 1.20.1 net.minecraft.client.MinecraftClient (intermediary net.minecraft.class_310): the one
// client instance. It holds its world, player, options with the key bindings, window, open screen and font; joins an
// in-process server as the client of a server player; ticks (Fabric client tick events, the open screen) and draws a
// frame after each tick (fog, HUD through Fabric's HUD callback, the open screen) into a plain DrawContext image.
// Key and mouse input arrive from the GLFW stand-in's callbacks, as from the real window.
package net.minecraft;


import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import org.lwjgl.glfw.GLFW;

public class class_310 extends class_4093<Runnable> {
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
    public final class_327 field_1772 = new class_327();
    // GameOptions options
    public final class_315 field_1690 = new class_315();
    private final class_1041 window = new class_1041(1L, GUI_WIDTH, GUI_HEIGHT);
    private final class_4184 camera = new class_4184();
    private class_634 networkHandler;
    /** The pointer in GUI coordinates (vanilla: the Mouse's position over the window). */
    private double mouseX, mouseY;
    private final class_332 frame = new class_332(GUI_WIDTH, GUI_HEIGHT);

    private class_310() {
        super("Client");
        GLFW.glfwSetKeyCallback(window.method_4490(), (w, key, scancode, action, mods) -> onKey(key, scancode, action, mods));
        GLFW.glfwSetMouseButtonCallback(window.method_4490(), (w, button, action, mods) -> onMouseButton(button, action));
        GLFW.glfwSetScrollCallback(window.method_4490(), (w, dx, dy) -> {
            if (field_1755 != null) field_1755.method_25401(mouseX, mouseY, dy);
        });
    }

    // MinecraftClient getInstance()
    public static class_310 method_1551() { return INSTANCE; }
    // Window getWindow()
    public class_1041 method_22683() { return window; }
    // ClientPlayNetworkHandler getNetworkHandler() (intermediary recalled)
    public class_634 method_1562() { return networkHandler; }
    /** Stand-in helper: the camera (vanilla: the game renderer's). */
    public class_4184 camera() { return camera; }

    // void setScreen(Screen)
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null && old != screen) old.method_25432();
        if (screen != null) screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /**
     * Stand-in helper (vanilla: connecting, then the game join packet): joins the in-process server as the client of
     * {@code serverPlayer}: a client world and player, Fabric's INIT and JOIN events, and whatever the server had
     * already sent to the player.
     */
    public void joinServer(class_3222 serverPlayer) {
        bindToCurrentThread();
        networkHandler = new class_634(this, serverPlayer);
        ClientPlayConnectionEvents.INIT.invoker().onPlayInit(networkHandler, this);
        field_1687 = networkHandler.world();
        field_1724 = new class_746(field_1687, networkHandler, serverPlayer.method_5667(), serverPlayer.getPlayerName());
        networkHandler.link(serverPlayer);
        networkHandler.tick();
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, ClientPlayNetworking::send, this);
    }

    /** Stand-in helper: leaves the server (Fabric's DISCONNECT event); the client has no world or player after. */
    public void disconnect() {
        if (networkHandler == null) return;
        method_1507(null);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        networkHandler.serverPlayer().field_13987.clientSink = null;
        ClientPlayNetworking.connect(null, null);
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
    }

    // void tick() (intermediary recalled): queued tasks and the server's stream first, then the tick events around the open screen's tick
    public void method_1574() {
        method_5383();
        if (networkHandler != null) networkHandler.tick();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        renderFrame(frame.reset());
    }

    /** Stand-in helper (vanilla: render): a frame: fog for the camera, the HUD, then the open screen over it. */
    public void renderFrame(class_332 context) {
        if (field_1687 != null && field_1724 != null) {
            camera.update(field_1687, field_1724);
            float far = field_1690.viewDistance * 16.0F;
            class_758.method_3211(camera, class_758.class_4596.field_20945, far, false, 0.0F);
            class_758.method_3211(camera, class_758.class_4596.field_20946, far, false, 0.0F);
            renderHud(context);
        }
        renderScreen(context);
    }

    /** Stand-in helper (vanilla: InGameHud.render): the HUD is what the mods draw through Fabric's callback. */
    public void renderHud(class_332 context) {
        if (field_1687 != null) HudRenderCallback.EVENT.invoker().onHudRender(context, 0.0F);
    }

    /** Stand-in helper: the open screen, drawn with the pointer where it is. */
    public void renderScreen(class_332 context) {
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0.0F);
    }

    /** Stand-in helper (vanilla: the Mouse's cursor callback): the pointer moves, in GUI coordinates. */
    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    // Keyboard.onKey: a screen hears the key first; key bindings follow it (a press only while no screen is open); F1 hides the HUD
    private void onKey(int key, int scancode, int action, int mods) {
        class_3675.class_306 k = class_3675.class_307.field_1668.createFromCode(key);
        if (field_1755 != null) {
            if (action == GLFW.GLFW_PRESS) field_1755.method_25404(key, scancode, mods);
            else if (action == GLFW.GLFW_RELEASE) field_1755.method_16803(key, scancode, mods);
        }
        if (action == GLFW.GLFW_RELEASE) {
            class_304.setKeyPressed(k, false);
        } else if (field_1755 == null) {
            class_304.setKeyPressed(k, true);
            class_304.onKeyPressed(k);
            if (key == GLFW.GLFW_KEY_F1 && action == GLFW.GLFW_PRESS) field_1690.field_1842 = !field_1690.field_1842;
        }
    }

    // Mouse.onMouseButton: the open screen gets the click at the pointer; with no screen, mouse key bindings
    private void onMouseButton(int button, int action) {
        if (field_1755 != null) {
            if (action == GLFW.GLFW_PRESS) field_1755.method_25402(mouseX, mouseY, button);
            else field_1755.method_25406(mouseX, mouseY, button);
            return;
        }
        class_3675.class_306 k = class_3675.class_307.field_1672.createFromCode(button);
        class_304.setKeyPressed(k, action == GLFW.GLFW_PRESS);
        if (action == GLFW.GLFW_PRESS) class_304.onKeyPressed(k);
    }
}
