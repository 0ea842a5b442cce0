// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.EntityRendererFactory (intermediary net.minecraft.class_5617): members the mod uses only.
package net.minecraft;

public interface class_5617 {

    /** Stand-in for net.minecraft.client.render.entity.EntityRendererFactory$Context. */
    public static class class_5618 {
        // ModelPart getPart(EntityModelLayer)
        public class_630 method_32167(class_5601 p0) { return null; }
        // HeldItemRenderer getHeldItemRenderer()
        public class_759 method_43338() { return null; }
        // BakedModelManager getModelManager()
        public class_1092 method_48481() { return null; }
    }
}
