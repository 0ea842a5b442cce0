// Stand-in for Minecraft 1.20.1 net.minecraft.server.command.CommandOutput (intermediary net.minecraft.class_2165): members the mod uses only.
package net.minecraft;

public interface class_2165 {
    // void sendMessage(Text): players print it, the server logs it; other entities drop it
    default void method_43496(class_2561 p0) {}
    // boolean shouldReceiveFeedback()
    default boolean method_9200() { return true; }
    // boolean shouldTrackOutput()
    default boolean method_9202() { return true; }
    // boolean shouldBroadcastConsoleToOps()
    default boolean method_9201() { return true; }
}
