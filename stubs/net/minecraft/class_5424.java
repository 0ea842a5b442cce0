// Stand-in for Minecraft 1.20.1 net.minecraft.world.LunarWorldView (intermediary net.minecraft.class_5424): members the mod uses only.
package net.minecraft;

public interface class_5424 extends class_4538 {
    // long getLunarTime()
    long getLunarTime();
    // int getMoonPhase()
    default int getMoonPhase() { return (int) (getLunarTime() / 24000L % 8L + 8L) % 8; }
}
