// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.ModelPart (intermediary net.minecraft.class_630): a model's root part, named by the layer it was baked from (no cuboids).
package net.minecraft;

public final class class_630 {
    private final class_5601 layer;

    public class_630(class_5601 layer) { this.layer = layer; }

    /** Stand-in helper: the layer this part comes from. */
    public class_5601 layer() { return layer; }

    @Override public String toString() { return layer.toString(); }
}
