// Stand-in for Minecraft 1.20.1 net.minecraft.util.math.intprovider.IntProvider (intermediary net.minecraft.class_6017): members the mod uses only.
package net.minecraft;

public abstract class class_6017 {
    // int get(Random)
    public abstract int method_35008(class_5819 random);
    // int getMin()
    public abstract int method_35009();
    // int getMax()
    public abstract int method_35011();
}
