// Stand-in for Minecraft 1.20.1 net.minecraft.client.network.ClientPlayerEntity (intermediary net.minecraft.class_746):
// the client's own player. Its state follows the server player (see class_634); chat lines shown to it are printed
// with the prefix "[chat] "; closing a menu tells the server.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    // ClientPlayNetworkHandler networkHandler (intermediary recalled)
    public final class_634 field_3944;

    public class_746(class_638 world, class_634 networkHandler, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_3944 = networkHandler;
    }

    // void sendMessage(Text,boolean): into the chat (or above the hotbar), here standard output
    @Override public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[chat] " + message.getString());
    }

    // void closeHandledScreen(): the server hears of it first, then the client's menu closes
    @Override public void method_7346() {
        if (field_7512 != field_7498) field_3944.closeScreen(field_7512.field_7763);
        super.method_7346();
    }
}
