// Stand-in for Minecraft 1.20.1 net.minecraft.block.CropBlock (intermediary net.minecraft.class_2302): members the mod uses only.
package net.minecraft;

public class class_2302 extends class_2261 implements class_2256 {
    public class_2302(class_4970.class_2251 settings) { super(settings); }
}
