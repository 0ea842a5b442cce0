// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.EntityRenderer (intermediary net.minecraft.class_897): members the mod uses only.
package net.minecraft;

public abstract class class_897 {
    // Identifier getTexture(Entity)
    public class_2960 method_3931(class_1297 p0) { return null; }
}
