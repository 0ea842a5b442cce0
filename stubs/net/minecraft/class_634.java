// Stand-in for Minecraft 1.20.1 net.minecraft.client.network.ClientPlayNetworkHandler (intermediary net.minecraft.class_634):
// the client's end of the in-process connection to its server player. What the server sends to the player arrives
// here (Fabric payloads go to the client receivers, menu openings open their screen, packets such as block entity
// updates are applied); each client tick it takes the state the game streams to the client every tick (inventory,
// open menu slots, position, health, item use, time and weather); slot clicks and menu closing go back to the server.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

public class class_634 implements class_2602 {
    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();
    private final class_310 client;
    private final class_2535 connection = new class_2535();
    // ClientWorld world
    private class_638 field_3699;
    private class_3222 serverPlayer;

    public class_634(class_310 client, class_3222 serverPlayer) {
        this.client = client;
        this.serverPlayer = serverPlayer;
        this.field_3699 = new class_638(this, serverPlayer.method_51469());
    }

    // ClientConnection getConnection()
    public class_2535 method_48296() { return connection; }
    /** Stand-in helper: the client world. */
    public class_638 world() { return field_3699; }
    /** Stand-in helper: the server player this client plays (in-process). */
    public class_3222 serverPlayer() { return serverPlayer; }

    /**
     * Stand-in helper: connects to the server player (again after a respawn): what its handler sends, and what it
     * had queued, now arrives here; the client's sends go to its receivers.
     */
    public void link(class_3222 player) {
        if (serverPlayer != player) serverPlayer.field_13987.clientSink = null;
        serverPlayer = player;
        ClientPlayNetworking.connect((channel, buf) -> {
            if (!ServerPlayNetworking.receive(serverPlayer, channel, buf)) LOGGER.warn("No server receiver for {}", channel);
        }, this);
        for (Object queued; (queued = player.field_13987.poll()) != null; ) accept(queued);
        player.field_13987.clientSink = this::accept;
    }

    /** One thing the server sent to the player. */
    @SuppressWarnings("unchecked")
    private void accept(Object o) {
        if (o instanceof class_3244.Payload p) {
            if (!ClientPlayNetworking.receive(p.channel(), PacketByteBufs.copy(p.buf()))) LOGGER.debug("No client receiver for {}", p.channel());
        } else if (o instanceof class_3244.OpenScreen s) {
            openScreen(s);
        } else if (o instanceof class_2596<?> packet) {
            ((class_2596<class_2602>) packet).method_11054(this);
        }
    }

    // void onOpenScreen(OpenScreenS2CPacket): the client builds its own menu of the type, then shows its screen
    private void openScreen(class_3244.OpenScreen s) {
        class_746 player = client.field_1724;
        class_3917<?> type = s.handler().method_17358();
        class_1703 menu = type instanceof ExtendedScreenHandlerType<?> extended
                ? extended.create(s.syncId(), player.method_31548(), PacketByteBufs.copy(s.data()))
                : type.method_17390(s.syncId(), player.method_31548());
        if (!class_3929.open(menu, client, s.title())) {
            LOGGER.warn("No screen registered for menu type {}", class_7923.field_41187.method_10221(type));
        }
    }

    // void onBlockEntityUpdate(BlockEntityUpdateS2CPacket): the client's block entity reads the sent data
    @Override public void method_11094(class_2622 packet) {
        class_2586 be = field_3699.method_8321(packet.method_11293());
        if (be != null && be.getType() == packet.method_40001() && packet.method_11290() != null) be.method_11014(packet.method_11290());
    }

    /** Stand-in helper, each client tick: what the server streams to its client every tick. */
    public void tick() {
        class_746 player = client.field_1724;
        if (serverPlayer.method_51469() != field_3699.source()) {
            field_3699 = new class_638(this, serverPlayer.method_51469());
            client.field_1687 = field_3699;
            player.setWorldInternal(field_3699);
        }
        field_3699.syncTime();
        player.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(),
                serverPlayer.method_36454(), serverPlayer.method_36455());
        player.method_6033(serverPlayer.method_6032());
        syncInventory(player);
        if (serverPlayer.method_6115()) {
            class_1268 hand = serverPlayer.method_6058();
            if (!player.method_6115() || player.method_6058() != hand || player.method_6030() != player.method_5998(hand)) {
                player.method_6021();
                player.method_6019(hand);
            }
            player.syncItemUseTimeLeft(serverPlayer.method_6014());
        } else if (player.method_6115()) {
            player.method_6021();
        }
        syncMenu(player);
    }

    private void syncInventory(class_746 player) {
        class_1661 from = serverPlayer.method_31548(), to = player.method_31548();
        for (int i = 0; i < from.method_5439(); i++) {
            if (!class_1799.method_7973(from.method_5438(i), to.method_5438(i))) to.method_5447(i, from.method_5438(i).method_7972());
        }
        to.field_7545 = from.field_7545;
    }

    /** The open menu's slots and cursor (a new revision when any changed); a menu the server closed closes here too. */
    private void syncMenu(class_746 player) {
        class_1703 mine = player.field_7512, theirs = serverPlayer.field_7512;
        if (mine == player.field_7498) return;
        if (theirs == serverPlayer.field_7498 || theirs.field_7763 != mine.field_7763) {
            player.field_7512 = player.field_7498;
            if (client.field_1755 instanceof class_465<?>) client.method_1507(null);
            return;
        }
        boolean changed = false;
        for (int i = 0; i < Math.min(mine.field_7761.size(), theirs.field_7761.size()); i++) {
            class_1799 served = theirs.method_7611(i).method_7677();
            if (!class_1799.method_7973(served, mine.method_7611(i).method_7677())) {
                mine.method_7611(i).method_7673(served.method_7972());
                changed = true;
            }
        }
        if (!class_1799.method_7973(theirs.method_34255(), mine.method_34255())) {
            mine.method_34254(theirs.method_34255().method_7972());
            changed = true;
        }
        if (changed) mine.method_37422();
    }

    /** Stand-in helper (vanilla: ClientPlayerInteractionManager.clickSlot): the server applies the click, and sends the result back. */
    public void clickSlot(class_1703 menu, int slot, int button, boolean quickMove) {
        if (serverPlayer.field_7512.field_7763 == menu.field_7763) serverPlayer.field_7512.clickSlot(slot, button, quickMove, serverPlayer);
        syncInventory(client.field_1724);
        syncMenu(client.field_1724);
    }

    /** Stand-in helper (vanilla: the close-screen packet): the server closes the menu the client closed. */
    public void closeScreen(int syncId) {
        if (serverPlayer.field_7512 != serverPlayer.field_7498 && serverPlayer.field_7512.field_7763 == syncId) serverPlayer.method_7346();
    }
}
