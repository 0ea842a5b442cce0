// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.AbstractNbtList (intermediary net.minecraft.class_2483): members the mod uses only.
package net.minecraft;

import java.util.AbstractList;

public abstract class class_2483<T extends class_2520> extends AbstractList<T> implements class_2520 {
    // NbtElement set(int,NbtElement): List.set with the element type
    public abstract class_2520 method_10606(int p0, class_2520 p1);
    // byte getHeldType()
    public abstract byte method_10601();
}
