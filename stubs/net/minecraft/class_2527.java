// Stand-in for Minecraft 1.20.1 net.minecraft.block.TorchBlock (intermediary net.minecraft.class_2527): members the mod uses only.
package net.minecraft;

public class class_2527 extends class_2248 {
    private static final class_265 SHAPE = class_2248.method_9541(6, 0, 6, 10, 10, 10);

    public class_2527(class_4970.class_2251 settings) { super(settings.noCollision().shape(SHAPE)); }
}
