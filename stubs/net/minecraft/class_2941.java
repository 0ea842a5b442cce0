// Stand-in for Minecraft 1.20.1 net.minecraft.entity.data.TrackedDataHandler (intermediary net.minecraft.class_2941): members the mod uses only.
package net.minecraft;

public interface class_2941<T> {
    // TrackedData create(int)
    default class_2940<T> method_12717(int id) { return new class_2940<>(id, this); }
}
