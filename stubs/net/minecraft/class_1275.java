// Stand-in for Minecraft 1.20.1 net.minecraft.util.Nameable (intermediary net.minecraft.class_1275): members the mod uses only.
package net.minecraft;

public interface class_1275 {
    // Text getName(): implementers give their name; the default is the class name
    default class_2561 method_5477() { return class_2561.method_43470(getClass().getSimpleName()); }
    // boolean hasCustomName()
    default boolean method_16914() { return method_5797() != null; }
    // Text getDisplayName()
    default class_2561 method_5476() { return method_5477(); }
    // Text getCustomName()
    default class_2561 method_5797() { return null; }
}
