// Stand-in for the game client's window: the server console (see ServerConsole) with the client side added. The
// client (MinecraftClient stand-in, its "client" entrypoint already run by the launcher) joins the in-process server as
// the client of the operator player; packets pass in-process both ways; each tick runs the server, then the client
// (Fabric client tick events, the open screen, a frame). Extra verbs do what the player does at the keyboard and mouse,
// or look at what the client shows:
//   key NAME press|release|tap   a key by its GLFW name (G, Z, LEFT_SHIFT, ESCAPE...); tap = press, one tick, release
//   mouse X Y                    moves the pointer (GUI coordinates, 427x240)
//   click X Y [right]            moves the pointer there and clicks (left by default)
//   scroll X Y N                 moves the pointer there and turns the wheel N steps (positive: up)
//   bind KEY_ID NAME             rebinds a key binding (by translation key) as the controls screen does
//   screen FILE | hud FILE       draws the open screen, or the HUD, into a PNG and lists what was drawn
//   keys                         the key bindings: translation key, category, bound key, pressed, held
//   fog                          the fog of the last frame
//   tooltip [SLOT]               as on the server, built with the client player (the held item's, or slot SLOT's)
//   predicate                    the model predicates of the held item for the client player
//   renderers                    the entity renderers built for each registered type: texture, model, layers
//   layers                       the block render layers put through Fabric
//   block X Y Z                  as on the server, plus the client's copy of the block entity
package standin.console;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import com.mojang.blaze3d.systems.RenderSystem;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_5272;
import net.minecraft.class_5617;
import net.minecraft.class_6395;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.class_922;
import org.lwjgl.glfw.GLFW;

public class ClientConsole extends ServerConsole {
    private final class_310 client = class_310.method_1551();

    public ClientConsole(Path worldFolder) {
        super(worldFolder);
    }

    /** Arguments: [world folder], by default ./world. */
    public static void main(String[] args) throws Exception {
        ClientConsole console = new ClientConsole(Path.of(args.length > 0 ? args[0] : "world"));
        console.start();
        console.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** The client joins as the player's client before the server announces the player (so the join packets reach it). */
    @Override
    protected void connect(class_3222 player) {
        client.joinServer(player);
        System.out.println("Client joined as " + player.getPlayerName() + " (screen " + client.method_22683().method_4486() + "x"
                + client.method_22683().method_4502() + ")");
    }

    @Override
    public void stop() {
        client.disconnect();
        super.stop();
    }

    /** Each tick: the server, then (after a respawn, with the new player) the client. */
    @Override
    protected void tickOnce() {
        class_3222 before = player;
        super.tickOnce();
        if (player != before) client.method_1562().link(player);
        client.method_1574();
    }

    @Override
    protected boolean handle(String line) {
        String[] a = line.split("\\s+");
        // What the server sent since the last tick reaches the client first (the network runs between ticks).
        if (client.method_1562() != null) client.method_1562().tick();
        long window = client.method_22683().method_4490();
        switch (a[0]) {
            case "key" -> {
                int code = GLFW.keyCode(a[1]);
                if (code == GLFW.GLFW_KEY_UNKNOWN) throw new IllegalArgumentException("unknown key " + a[1]);
                switch (a[2]) {
                    case "press" -> GLFW.setKey(window, code, true);
                    case "release" -> GLFW.setKey(window, code, false);
                    case "tap" -> {
                        GLFW.setKey(window, code, true);
                        tickOnce();
                        GLFW.setKey(window, code, false);
                    }
                    default -> throw new IllegalArgumentException("key " + a[1] + " press|release|tap");
                }
                frame();
                System.out.println("Key " + a[1].toUpperCase() + " " + switch (a[2]) {
                    case "press" -> "pressed";
                    case "release" -> "released";
                    default -> "tapped (held 1 tick)";
                } + "; screen: " + screenName());
            }
            case "mouse" -> {
                client.moveMouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                frame();
                System.out.println("Pointer at " + a[1] + "," + a[2]);
            }
            case "click" -> {
                String before = screenName();
                client.moveMouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                frame();
                int button = a.length > 3 && a[3].equals("right") ? GLFW.GLFW_MOUSE_BUTTON_RIGHT : GLFW.GLFW_MOUSE_BUTTON_LEFT;
                GLFW.setMouseButton(window, button, true);
                GLFW.setMouseButton(window, button, false);
                frame();
                System.out.println("Clicked " + a[1] + "," + a[2] + " on " + before + "; screen: " + screenName());
            }
            case "scroll" -> {
                client.moveMouse(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                frame();
                GLFW.scroll(window, Double.parseDouble(a[3]));
                frame();
                System.out.println("Scrolled " + a[3] + " at " + a[1] + "," + a[2] + " on " + screenName());
            }
            case "bind" -> {
                class_304 binding = binding(a[1]);
                int code = GLFW.keyCode(a[2]);
                client.field_1690.setKeyCode(binding, class_3675.class_307.field_1668.createFromCode(code));
                System.out.println("Bound " + binding);
            }
            case "screen", "hud" -> {
                class_332 context = new class_332(class_310.GUI_WIDTH, class_310.GUI_HEIGHT);
                context.method_25294(0, 0, class_310.GUI_WIDTH, class_310.GUI_HEIGHT, 0xFF3A4A5A); // the world behind, plain
                if (a[0].equals("hud")) client.renderHud(context);
                else if (client.field_1755 == null) {
                    System.out.println("No screen open");
                    return true;
                } else client.renderScreen(context);
                try {
                    context.writePng(Path.of(a[1]));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                System.out.println("Drew " + (a[0].equals("hud") ? "the HUD" : screenName()) + " to " + a[1] + ":");
                for (String op : context.drawn()) System.out.println("  " + op);
            }
            case "keys" -> {
                for (class_304 k : client.field_1690.field_1839) {
                    System.out.println(k.method_1431() + " " + k.method_1423() + " " + k.boundKey() + " \"" + k.method_16007().getString()
                            + "\"" + (k.method_1434() ? " pressed" : "") + (GLFW.glfwGetKey(window, k.boundKey().method_1444()) == GLFW.GLFW_PRESS
                            && k.boundKey().method_1442() == class_3675.class_307.field_1668 ? " held" : ""));
                }
            }
            case "fog" -> System.out.println("Fog start " + RenderSystem.getShaderFogStart() + " end " + RenderSystem.getShaderFogEnd()
                    + " (view distance " + client.field_1690.viewDistance * 16 + ", camera in " + new String[] {"lava", "water", "powder snow", "air"}[client.camera().method_19334().ordinal()] + ", night "
                    + client.field_1687.method_23886() + ")");
            case "tooltip" -> printTooltip(client.field_1724, a);
            case "predicate" -> {
                class_1799 held = client.field_1724.method_6047();
                Map<class_2960, class_6395> predicates = class_5272.forItem(held.method_7909());
                StringBuilder out = new StringBuilder("Model predicates of " + held);
                predicates.forEach((id, p) -> out.append(String.format(" %s=%.2f", id, p.call(held, client.field_1687, client.field_1724, 0))));
                System.out.println(predicates.isEmpty() ? out + ": none" : out.toString());
            }
            case "renderers" -> {
                class_5617.class_5618 context = new class_5617.class_5618(client);
                for (Map.Entry<class_1299<?>, class_5617<?>> e : EntityRendererRegistry.factories().entrySet()) System.out.println(renderer(e.getKey(), e.getValue(), context));
            }
            case "block" -> {
                super.handle(line);
                net.minecraft.class_2586 copy = client.field_1687.method_8321(pos(a, 1));
                System.out.println("  client: " + (copy == null ? "no block entity" : copy.createNbt()));
            }
            case "layers" -> BlockRenderLayerMap.INSTANCE.blocks().forEach((block, layer) -> System.out.println(class_7923.field_41175.method_10221(block) + " " + layer));
            default -> { return super.handle(line); }
        }
        return true;
    }

    /** A frame drawn between input events, as the game draws them while the player acts. */
    private void frame() {
        client.renderFrame(new class_332(class_310.GUI_WIDTH, class_310.GUI_HEIGHT));
    }

    private String screenName() {
        return client.field_1755 == null ? "none" : client.field_1755.toString();
    }

    private class_304 binding(String id) {
        for (class_304 k : client.field_1690.field_1839) if (k.method_1431().equals(id)) return k;
        throw new IllegalArgumentException("no key binding " + id);
    }

    /** "TYPE -> RENDERER texture T model M layers [...]", the texture for a fresh client-side entity of the type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private String renderer(class_1299<?> type, class_5617<?> factory, class_5617.class_5618 context) {
        class_897 r = factory.create(context);
        class_1297 entity = type.method_5883(client.field_1687);
        StringBuilder out = new StringBuilder(class_1299.method_5890(type) + " -> " + r.getClass().getSimpleName()
                + " texture " + (entity == null ? "?" : r.method_3931(entity)));
        if (r instanceof class_922<?, ?> living) out.append(" model ").append(living.method_4038()).append(" layers ").append(living.features());
        return out.toString();
    }
}
