// Stand-in for Minecraft 1.20.1 net.minecraft.block.PlantBlock (intermediary net.minecraft.class_2261): members the mod uses only.
package net.minecraft;

public class class_2261 extends class_2248 {
    public class_2261(class_4970.class_2251 settings) { super(settings.noCollision()); }
}
