// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.MobEntityRenderer (intermediary net.minecraft.class_927): members the mod uses only.
package net.minecraft;

public abstract class class_927 extends class_922 {
    public class_927(class_5617.class_5618 p0, class_566 p1, float p2) {}
    public class_927(class_5617.class_5618 p0, class_622 p1, float p2) {}
}
