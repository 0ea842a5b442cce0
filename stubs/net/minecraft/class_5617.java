// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.EntityRendererFactory (intermediary net.minecraft.class_5617):
// builds an entity type's renderer from the renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** EntityRenderer create(EntityRendererFactory.Context) (intermediary not in the tables) */
    class_897<T> create(class_5617.class_5618 context);

    /** Stand-in for net.minecraft.client.render.entity.EntityRendererFactory$Context: what renderers are built from. */
    public static class class_5618 {
        private final class_759 heldItemRenderer = new class_759();
        private final class_1092 modelManager = new class_1092();
        public class_5618(class_310 client) {}

        // ModelPart getPart(EntityModelLayer): the layer's baked root part
        public class_630 method_32167(class_5601 layer) { return new class_630(layer); }
        // HeldItemRenderer getHeldItemRenderer()
        public class_759 method_43338() { return heldItemRenderer; }
        // BakedModelManager getModelManager()
        public class_1092 method_48481() { return modelManager; }
    }
}
