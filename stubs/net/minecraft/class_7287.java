// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.WardenEntityRenderer (intermediary net.minecraft.class_7287): members the mod uses only.
package net.minecraft;

public class class_7287 extends class_927 {
    public class_7287(class_5617.class_5618 p0) { super(p0, (class_566) null, 0.9F); }
    // Identifier getTexture(WardenEntity)
    public class_2960 method_42606(class_7260 p0) { return null; }
}
