// Stand-in for Minecraft 1.20.1 net.minecraft.server.dedicated.DedicatedServer (intermediary net.minecraft.class_2994): members the mod uses only.
package net.minecraft;

import java.nio.file.Path;

/** The dedicated server: new class_2994(worldFolder[, seed]), then start(). */
public class class_2994 extends net.minecraft.server.MinecraftServer {
    public class_2994(Path worldFolder) { this(worldFolder, 0L); }
    public class_2994(Path worldFolder, long seed) { super(worldFolder, seed); }

    // int getCurrentPlayerCount()
    @Override public int method_3788() { return super.method_3788(); }
}
