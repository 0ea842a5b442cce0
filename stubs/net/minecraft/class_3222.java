// Stand-in for Minecraft 1.20.1 net.minecraft.server.network.ServerPlayerEntity (intermediary net.minecraft.class_3222): members the mod uses only.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.server.MinecraftServer;

/** The server's player: prints its chat to standard output, opens menus, changes worlds, respawns by copy. */
public class class_3222 extends class_1657 {
    // ServerPlayNetworkHandler networkHandler
    public class_3244 field_13987;
    private final MinecraftServer server;
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, world.method_43126(), 0.0F, uuid, name);
        this.server = server;
        this.field_13987 = new class_3244(server, this);
    }

    // ServerWorld getServerWorld()
    public class_3218 method_51469() { return (class_3218) method_37908(); }

    @Override
    public MinecraftServer method_5682() { return server; }

    // void sendMessage(Text): printed as "[chat] text"
    @Override
    public void method_43496(class_2561 p0) { System.out.println("[chat] " + textString(p0)); }

    // void sendMessage(Text,boolean): chat and action bar alike
    @Override
    public void method_7353(class_2561 p0, boolean p1) { method_43496(p0); }

    @Override
    public void method_17356(class_3414 p0, class_3419 p1, float p2, float p3) {
        // This stub only logs the sound at debug level; vanilla sends a play-sound packet to this
        // player's client.
        LOGGER.debug("[sound] {} {} to {}", p0, p1, getPlayerName());
    }

    @Override
    public class_2168 method_5671() {
        // This stub always gives permission level 4; vanilla takes the level from the server's
        // operator settings for this player's profile.
        return new class_2168(this, method_19538(), method_51469(), 4, getPlayerName(), server, this);
    }

    // void teleport(ServerWorld,double,double,double,float,float): another world moves the player there
    public void method_14251(class_3218 p0, double p1, double p2, double p3, float p4, float p5) {
        class_3218 from = method_51469();
        if (p0 != from) {
            from.removePlayer(this);
            setWorldInternal(p0);
            method_5808(p1, p2, p3, p4, p5);
            p0.addPlayer(this);
            ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(this, from, p0);
        } else {
            method_5808(p1, p2, p3, p4, p5);
        }
        field_6017 = 0.0F;
    }

    // OptionalInt openHandledScreen(NamedScreenHandlerFactory)
    @Override
    public OptionalInt method_17355(class_3908 p0) {
        if (p0 == null) return OptionalInt.empty();
        if (field_7512 != field_7498) method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = p0.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        class_2540 data = null;
        if (p0 instanceof ExtendedScreenHandlerFactory extended) {
            data = PacketByteBufs.create();
            extended.writeScreenOpeningData(this, data);
        }
        field_7512 = handler;
        field_13987.openScreen(screenHandlerSyncId, handler, p0.method_5476(), data);
        return OptionalInt.of(screenHandlerSyncId);
    }

    // void onDeath(DamageSource): the death message goes to every player in the world, then the usual death
    @Override
    public void method_6078(class_1282 p0) {
        if (method_31481() || dead) return;
        class_2561 message = p0.method_5506(this);
        // In this stub, only players in this player's world get the message, with no game rule
        // check; vanilla sends it through the server's player list when the showDeathMessages rule
        // is on.
        for (class_3222 p : method_51469().method_18456()) p.method_43496(message);
        method_7346();
        super.method_6078(p0);
    }

    // void copyFrom(ServerPlayerEntity,boolean): a respawned player takes over the old one's state
    public void method_14203(class_3222 p0, boolean p1) {
        boolean keep = p1 || method_37908().method_8450().method_8355(class_1928.field_19389) || p0.method_7325();
        if (keep) {
            method_31548().method_7377(p0.method_31548());
            field_7520 = p0.field_7520;
            field_7495 = p0.field_7495;
            field_7510 = p0.field_7510;
        }
        if (p1) {
            method_6033(p0.method_6032());
            method_7344().method_7580(p0.method_7344().method_7586());
        }
        method_31549().field_7477 = p0.method_31549().field_7477;
        method_31549().field_7480 = p0.method_31549().field_7480;
        method_31549().field_7478 = p0.method_31549().field_7478;
        setSpectator(p0.method_7325());
        method_5752().addAll(p0.method_5752());
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(p0, this, p1);
    }
}
