// Stand-in for Minecraft 1.20.1 net.minecraft.world.RegistryWorldView (intermediary net.minecraft.class_5423): members the mod uses only.
package net.minecraft;

public interface class_5423 extends class_1924, class_4538, class_1945, class_3746 {
    @Override default class_2338 method_8598(class_2902.class_2903 p0, class_2338 p1) { return class_4538.super.method_8598(p0, p1); }
}
