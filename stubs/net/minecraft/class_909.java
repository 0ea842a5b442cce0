// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.BipedEntityRenderer (intermediary net.minecraft.class_909): members the mod uses only.
package net.minecraft;

public class class_909 extends class_927 {
    public class_909(class_5617.class_5618 p0, class_572 p1, float p2) { super(p0, (class_566) null, p2); }
}
