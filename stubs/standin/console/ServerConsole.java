// Stand-in for the dedicated server's console: starts the server with one operator player and reads lines from
// standard input. A line is a game command run as that player, or a host verb that does what the game or the player
// would (see handle). Messages to the player and the server log go to standard output.
package standin.console;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_173;
import net.minecraft.class_181;
import net.minecraft.class_1838;
import net.minecraft.class_1860;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2994;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3730;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4862;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8059;
import net.minecraft.class_8567;

public class ServerConsole {
    protected final class_2994 server;
    protected class_3222 player;

    public ServerConsole(Path worldFolder) {
        server = new class_2994(worldFolder);
    }

    /** Arguments: [world folder], by default ./world. */
    public static void main(String[] args) throws Exception {
        ServerConsole console = new ServerConsole(Path.of(args.length > 0 ? args[0] : "world"));
        console.start();
        console.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** Starts the server, then joins the operator player at the world spawn. */
    public void start() {
        server.start();
        class_3218 world = server.method_30002();
        player = new class_3222(server, world, UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        class_2338 spawn = world.method_43126();
        player.method_5859(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        connect(player);
        server.method_3760().onPlayerConnect(player);
        System.out.println("Content of herobrine_awakening:" + content("herobrine_awakening"));
        System.out.println("Ready: Player (entity " + player.method_5628() + ") at " + spawn.method_23854());
    }

    /** With no client in this program, what the server sends the player's client is printed. */
    protected void connect(class_3222 player) {
        player.field_13987.clientSink = packet -> {
            if (packet instanceof class_3244.Payload p) System.out.println("[to client] " + p.channel() + " (" + p.buf().readableBytes() + " bytes)");
            else if (packet instanceof class_3244.OpenScreen s) System.out.println("[to client] open screen " + s.title().getString()
                    + (s.data() == null ? "" : " with opening data " + io.netty.buffer.ByteBufUtil.hexDump(s.data())));
            else if (packet instanceof class_3244.BossBar b) System.out.println("[to client] " + b);
        };
    }

    /** How many entries of a namespace each registry holds, e.g. " item 89, block 28". */
    private static String content(String namespace) {
        StringBuilder out = new StringBuilder();
        @SuppressWarnings("unchecked")
        net.minecraft.class_2378<net.minecraft.class_2378<?>> root = class_7923.field_41167;
        for (class_2960 registry : root.method_10235()) {
            long n = root.method_10223(registry).method_10235().stream()
                    .filter(id -> id.method_12836().equals(namespace)).count();
            if (n > 0) out.append(' ').append(registry.method_12832()).append(' ').append(n).append(',');
        }
        return out.length() == 0 ? " nothing" : out.substring(0, out.length() - 1);
    }

    /** Runs every line until stop or the end of input, then stops the server. */
    public void run(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                if (!handle(line)) break;
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        stop();
    }

    public void stop() {
        server.stop();
        System.out.println("Stopped");
    }

    /** Handles one line; false ends the console. */
    protected boolean handle(String line) {
        String[] a = line.split("\\s+");
        class_3218 world = player.method_51469();
        switch (a[0]) {
            case "stop" -> { return false; }
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "give" -> {
                // As /give: ITEM, or ITEM{snbt} whose tag the stack gets, then an optional count.
                String rest = line.substring(4).strip();
                int brace = rest.indexOf('{'), end = rest.lastIndexOf('}') + 1;
                String id = brace < 0 ? rest.split("\\s+")[0] : rest.substring(0, brace);
                String[] count = (brace < 0 ? rest.substring(id.length()) : rest.substring(end)).strip().split("\\s+");
                class_1799 stack = new class_1799(item(id), count[0].isEmpty() ? 1 : Integer.parseInt(count[0]));
                if (brace >= 0) stack.method_7980(Snbt.parse(rest.substring(brace, end)));
                System.out.println("Gave " + stack);
                player.method_31548().method_7394(stack);
            }
            case "summon" -> {
                class_1299<?> type = class_1299.method_5898(a[1]).orElseThrow(() -> new IllegalArgumentException("unknown entity " + a[1]));
                class_2338 pos = a.length > 4 ? pos(a, 2) : player.method_24515();
                class_1297 e;
                if (a.length > 5) {
                    // With NBT, as /summon TYPE X Y Z {...} does: the entity reads it and gets no spawn setup.
                    e = type.method_5883(world);
                    e.method_5651(Snbt.parse(line.substring(line.indexOf('{'))));
                    e.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, e.method_36454(), e.method_36455());
                    if (!world.method_8649(e)) e = null;
                } else e = type.method_47821(world, pos, class_3730.field_16462);
                System.out.println(e == null ? "Nothing summoned" : "Summoned " + describe(e));
            }
            case "setblock" -> {
                // BLOCK, BLOCK[PROPERTY=VALUE,...] (the state) and/or BLOCK{NBT} (the block entity's data), as /setblock takes it.
                int brace = a[4].indexOf('{'), bracket = a[4].indexOf('[');
                class_2248 block = class_7923.field_41175.method_10223(new class_2960(a[4].split("[\\[{]")[0]));
                class_2680 state = block.method_9564();
                if (bracket >= 0) for (String property : a[4].substring(bracket + 1, a[4].indexOf(']')).split(",")) state = with(state, property.split("="));
                world.method_8652(pos(a, 1), state, 3);
                if (brace >= 0) world.method_8321(pos(a, 1)).method_11014(Snbt.parse(line.substring(line.indexOf('{'))));
                System.out.println("Set " + pos(a, 1).method_23854() + " to " + world.method_8320(pos(a, 1)));
            }
            case "tp" -> {
                // An optional dimension (minecraft:the_nether...) moves the player there, as /execute in DIM run tp does.
                class_3218 to = a.length > 4 ? server.method_3847(class_5321.method_29179(class_7924.field_41223, new class_2960(a[4]))) : world;
                if (to == null) throw new IllegalArgumentException("unknown dimension " + a[4]);
                double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]), z = Double.parseDouble(a[3]);
                if (to == world) player.method_5859(x, y, z);
                else player.method_14251(to, x, y, z, player.method_36454(), player.method_36455());
                // As /tp does: no falling speed or distance is carried over.
                player.method_18799(player.method_18798().method_18805(1, 0, 1));
                player.method_38785();
                System.out.println("Teleported to " + player.method_24515().method_23854());
            }
            case "look" -> {
                // Turns the player's head: yaw (0 south, 90 west) and pitch (-90 up, 90 down), degrees.
                player.method_36456(Float.parseFloat(a[1]));
                player.method_36457(Float.parseFloat(a[2]));
                System.out.println("Looking at yaw " + player.method_36454() + " pitch " + player.method_36455());
            }
            case "hold" -> {
                player.method_31548().field_7545 = Integer.parseInt(a[1]);
                System.out.println("Holding " + player.method_6047());
            }
            case "sneak" -> player.method_5660(a[1].equals("on"));
            case "gamemode" -> {
                // creative or survival, as /gamemode sets the player's abilities
                boolean creative = a[1].equals("creative");
                player.method_31549().field_7477 = player.method_31549().field_7480 = player.method_31549().field_7478 = creative;
                if (!creative) player.method_31549().field_7479 = false;
                System.out.println("Game mode " + (creative ? "creative" : "survival"));
            }
            case "tooltip" -> {
                // An item's tooltip as the client builds it (name, appendTooltip lines, enchantments, then
                // ItemTooltipCallback): the held item's, or that of inventory slot SLOT.
                printTooltip(player, a);
            }
            case "use" -> {
                class_1271<class_1799> result = player.method_6047().method_7913(world, player, class_1268.field_5808);
                player.method_6122(class_1268.field_5808, result.method_5466());
                System.out.println("Use: " + (result.method_5467().method_23665() ? "accepted" : "passed"));
            }
            case "release" -> {
                player.method_6075();
                System.out.println("Released " + player.method_6047());
            }
            case "useon" -> {
                class_2338 pos = pos(a, 1);
                class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5),
                        class_2350.field_11036, pos, false);
                // As the game does: the block answers first, unless the player sneaks; then the held item.
                class_1269 result = player.method_5715() ? class_1269.field_5811 : world.method_8320(pos).onUse(world, player, class_1268.field_5808, hit);
                if (!result.method_23665()) result = player.method_6047().method_7981(new class_1838(player, class_1268.field_5808, hit));
                System.out.println("Use on " + pos.method_23854() + ": " + (result.method_23665() ? "accepted" : "passed"));
            }
            case "attack" -> {
                class_1297 target = targets(a[1]).get(0);
                player.method_7324(target);
                System.out.println("Attacked " + describe(target) + " from " + player.method_24515().method_23854());
            }
            case "kill" -> {
                for (class_1297 target : targets(a[1])) {
                    target.method_5768();
                    System.out.println("Killed " + describe(target));
                }
            }
            case "effect" -> {
                // As /effect give @s ID SECONDS AMPLIFIER does.
                net.minecraft.class_1291 type = class_7923.field_41174.method_10223(new class_2960(a[1]));
                if (type == null) throw new IllegalArgumentException("unknown effect " + a[1]);
                player.method_6092(new net.minecraft.class_1293(type, Integer.parseInt(a[2]) * 20, a.length > 3 ? Integer.parseInt(a[3]) : 0));
                System.out.println("Gave " + a[1] + " to Player");
            }
            case "enchant" -> {
                // As /enchant @s ID LEVEL does, on the held item.
                net.minecraft.class_1887 ench = class_7923.field_41176.method_10223(new class_2960(a[1]));
                if (ench == null) throw new IllegalArgumentException("unknown enchantment " + a[1]);
                player.method_6047().method_7978(ench, Integer.parseInt(a[2]));
                System.out.println("Enchanted " + player.method_6047());
            }
            case "damage" -> {
                // As /damage ID|TYPE AMOUNT [TYPE] does: a generic hit (or of the named damage type) with no attacker.
                for (class_1297 target : targets(a[1])) {
                    boolean hit = target.method_5643(target.method_48923().create(a.length > 3 ? a[3] : "generic", null, null), Float.parseFloat(a[2]));
                    System.out.println((hit ? "Damaged " : "Not damaged ") + describe(target));
                }
            }
            case "break" -> breakBlock(pos(a, 1));
            case "quickmove" -> {
                // shift-click on a slot of the open menu
                class_1799 moved = player.field_7512.method_7601(player, Integer.parseInt(a[1]));
                System.out.println(moved.method_7960() ? "Nothing moved" : "Moved " + moved);
            }
            case "craft" -> craft(new class_2960(a[1]));
            case "loot" -> {
                // as /loot give @s loot TABLE: the table rolled at the player, what it yields into the inventory
                class_8567 params = new class_8567.class_8568(world).method_51874(class_181.field_24424, player.method_19538())
                        .method_51874(class_181.field_1226, player).method_51875(class_173.field_1179);
                for (class_1799 s : server.method_3857().getLootTable(new class_2960(a[1])).method_51878(params)) {
                    System.out.println("Loot: " + s.method_7947() + " " + class_7923.field_41178.method_10221(s.method_7909()));
                    player.method_31548().method_7394(s);
                }
            }
            case "inv" -> {
                class_1661 inv = player.method_31548();
                for (int i = 0; i < inv.method_5439(); i++) {
                    class_1799 s = inv.method_5438(i);
                    if (!s.method_7960()) {
                        System.out.println("slot " + i + ": " + s.method_7947() + " " + class_7923.field_41178.method_10221(s.method_7909())
                                + " \"" + s.method_7964().getString() + "\"" + (s.method_7985() ? " " + s.method_7969() : ""));
                    }
                }
            }
            case "block" -> {
                class_2338 pos = pos(a, 1);
                class_2586 be = world.method_8321(pos);
                System.out.println(pos.method_23854() + ": " + world.method_8320(pos) + (be == null ? "" : " " + be.createNbt()));
            }
            case "entities" -> {
                double r = a.length > 1 ? Double.parseDouble(a[1]) : 32;
                for (class_1297 e : world.iterateEntities()) {
                    if (e.method_5739(player) <= r) System.out.println(describe(e));
                }
            }
            case "nbt" -> System.out.println(a[1].equals("entity")
                    ? targets(a[2]).get(0).method_5647(new class_2487())
                    : world.method_8321(pos(a, 2)).createNbt());
            default -> server.method_3734().method_44252(player.method_5671(), line);
        }
        return true;
    }

    /** Time moves only here: each tick runs the server once; a dead player respawns as the game lets them. */
    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tickOnce();
        System.out.println("Ticked " + ticks + " (day time " + player.method_51469().method_8532() + ")");
    }

    /** One server tick, then the respawn of a dead player. */
    protected void tickOnce() {
        server.tick();
        if (player.method_29504()) {
            player = server.method_3760().method_14556(player, false);
            System.out.println("Respawned at " + player.method_24515().method_23854());
        }
    }

    /** The tooltip of the holder's held item, or of inventory slot a[1], built with that player. */
    static void printTooltip(net.minecraft.class_1657 holder, String[] a) {
        class_1799 stack = a.length > 1 ? holder.method_31548().method_5438(Integer.parseInt(a[1])) : holder.method_6047();
        for (net.minecraft.class_2561 text : stack.method_7950(holder, net.minecraft.class_1836.BASIC)) System.out.println("[tooltip] " + text.getString());
    }

    /** The state with one property (NAME, VALUE) set, as /setblock reads BLOCK[NAME=VALUE]. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_2680 with(class_2680 state, String[] property) {
        net.minecraft.class_2769 p = state.method_26204().getStateManager().getProperty(property[0]);
        Object value = p == null ? null : p.parse(property[1]).orElse(null);
        if (value == null) throw new IllegalArgumentException(state.method_26204() + " has no " + property[0] + "=" + property[1]);
        return state.method_11657(p, (Comparable) value);
    }

    /** Mines a block as a player holding the button, looking at it: as many ticks as the breaking speed needs, then it breaks, with its drops if the held tool can harvest it. */
    private void breakBlock(class_2338 pos) {
        class_3218 world = player.method_51469();
        player.method_5702(net.minecraft.class_2183.class_2184.field_9851, new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5));
        class_2680 state = world.method_8320(pos);
        float delta = state.calcBlockBreakingDelta(player, world, pos);
        if (delta <= 0) {
            System.out.println("Cannot break " + state);
            return;
        }
        int ticks = (int) Math.ceil(1.0F / delta);
        for (int i = 0; i < ticks - 1; i++) server.tick();
        state.method_26204().onBreak(world, pos, state, player);
        world.method_8651(pos, player.canHarvest(state), player);
        System.out.println("Broke " + state + " in " + ticks + " ticks");
    }

    /**
     * Runs a recipe as its table would: a smithing table (opened as the player's menu) takes for template, base and
     * addition the first inventory stack each accepts; a crafting grid (the player's own 2x2) gets the inventory's
     * items one per slot, in inventory order. If the named recipe matches, the result is shift-clicked into the
     * inventory (the item hears it was crafted, the inputs are used up); what is left goes back on closing.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void craft(class_2960 id) {
        class_3218 world = player.method_51469();
        class_1661 inv = player.method_31548();
        class_1860 recipe = world.method_8433().method_8130(id).orElse(null);
        if (recipe == null) {
            System.out.println("Unknown recipe " + id);
            return;
        }
        boolean smithing = recipe instanceof class_8059;
        class_1703 menu;
        if (recipe instanceof class_8059 table) {
            menu = player.field_7512 = new class_4862(1, inv, class_3914.method_17392(world, player.method_24515()));
            java.util.List<java.util.function.Predicate<class_1799>> roles = java.util.List.of(table::method_48453, table::method_48454, table::method_30029);
            for (int r = 0; r < 3; r++) {
                for (int i = 0; i < 36; i++) {
                    if (!inv.method_5438(i).method_7960() && roles.get(r).test(inv.method_5438(i))) {
                        menu.method_7611(r).method_7673(inv.method_5441(i));
                        break;
                    }
                }
            }
        } else {
            menu = player.field_7498;
            for (int i = 0, slot = 1; i < 36; i++) {
                while (slot <= 4 && !inv.method_5438(i).method_7960()) menu.method_7611(slot++).method_7673(inv.method_5434(i, 1));
            }
        }
        if (recipe.method_8115(menu.method_7611(smithing ? 0 : 1).field_7871, world)) {
            System.out.println("Crafted " + menu.method_7601(player, smithing ? 3 : 0));
        } else {
            System.out.println("Cannot craft " + id + ": the inputs do not match");
        }
        if (smithing) player.method_7346();
        else menu.method_7595(player);
    }

    /** By entity id, or every entity of a type as @e[type=...] selects them. */
    protected java.util.List<class_1297> targets(String idOrType) {
        return idOrType.contains(":") ? player.method_51469().iterateEntities().stream()
                .filter(e -> class_1299.method_5890(e.method_5864()).toString().equals(idOrType)).toList()
                : java.util.List.of(entity(Integer.parseInt(idOrType)));
    }

    protected class_1297 entity(int id) {
        class_1297 e = player.method_51469().getEntityById(id);
        if (e == null) throw new IllegalArgumentException("no entity " + id);
        return e;
    }

    protected static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(id));
        if (item == null || item == class_7923.field_41178.method_10223(new class_2960("air"))) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    protected static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    protected static String describe(class_1297 e) {
        String health = e instanceof class_1309 living ? " health " + living.method_6032() : "";
        return "entity " + e.method_5628() + " " + class_1299.method_5890(e.method_5864()) + " \"" + e.method_5477().getString()
                + "\" at " + e.method_24515().method_23854() + health;
    }
}
