// Stand-in for Minecraft 1.20.1 net.minecraft.util.StringIdentifiable (intermediary net.minecraft.class_3542): members the mod uses only.
package net.minecraft;

public interface class_3542 {
    // String asString(): implementers give their Minecraft id; the default is toString()
    default String method_15434() { return toString(); }
}
