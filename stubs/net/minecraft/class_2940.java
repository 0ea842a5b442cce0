// Stand-in for Minecraft 1.20.1 net.minecraft.entity.data.TrackedData (intermediary net.minecraft.class_2940): members the mod uses only.
package net.minecraft;

public class class_2940<T> {
    private final int id;
    private final class_2941<T> handler;

    public class_2940(int id, class_2941<T> handler) {
        this.id = id;
        this.handler = handler;
    }

    // int getId()
    public int method_12713() { return id; }

    @Override
    public String toString() { return "<entity data: " + id + ">"; }
}
