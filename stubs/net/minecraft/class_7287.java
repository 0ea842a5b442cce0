// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.WardenEntityRenderer (intermediary net.minecraft.class_7287):
// the Warden's renderer, with the vanilla Warden texture (its model stands as a plain entity model).
package net.minecraft;

public class class_7287 extends class_927<class_7260, class_583<class_7260>> {
    private static final class_2960 TEXTURE = new class_2960("textures/entity/warden/warden.png");

    public class_7287(class_5617.class_5618 context) {
        super(context, new class_583<>(context.method_32167(class_5602.WARDEN)) {}, 0.9F);
    }

    @Override public class_2960 method_3931(class_7260 warden) { return method_42606(warden); }

    // Identifier getTexture(WardenEntity)
    public class_2960 method_42606(class_7260 warden) { return TEXTURE; }
}
