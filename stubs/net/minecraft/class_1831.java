// Stand-in for Minecraft 1.20.1 net.minecraft.item.ToolItem (intermediary net.minecraft.class_1831): members the mod uses only.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final class_1832 material;

    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.method_7898(material.method_8025()));
        this.material = material;
    }

    // ToolMaterial getMaterial()
    public class_1832 method_8022() { return material; }
    @Override
    public int method_7837() { return material.method_8026(); }
}
