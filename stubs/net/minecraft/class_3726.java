// Stand-in for Minecraft 1.20.1 net.minecraft.block.ShapeContext (intermediary net.minecraft.class_3726): members the mod uses only.
package net.minecraft;

public interface class_3726 {
    // The entity the shape is asked for, or null (absent context)
    class_1297 getEntity();

    // ShapeContext absent()
    static class_3726 absent() { return () -> null; }
    // ShapeContext of(Entity)
    static class_3726 of(class_1297 entity) { return () -> entity; }
}
