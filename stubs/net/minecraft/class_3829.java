// Stand-in for Minecraft 1.20.1 net.minecraft.util.Clearable (intermediary net.minecraft.class_3829): members the mod uses only.
package net.minecraft;

public interface class_3829 {
    // void clear()
    void method_5448();

    // void clear(Object): clears it when it is Clearable
    static void method_16825(Object o) { if (o instanceof class_3829 c) c.method_5448(); }
}
