// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.FlyingItemEntityRenderer (intermediary net.minecraft.class_953):
// draws a projectile as its item, at a scale, optionally at full brightness.
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    private static final class_2960 BLOCK_ATLAS = new class_2960("textures/atlas/blocks.png");
    private final float scale;
    private final boolean lit;

    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        super(context);
        this.scale = scale;
        this.lit = lit;
    }

    public class_953(class_5617.class_5618 context) { this(context, 1.0F, false); }

    // Identifier getTexture(Entity): items are drawn from the block atlas
    @Override public class_2960 method_3931(T entity) { return BLOCK_ATLAS; }

    /** Stand-in helper: the item's scale. */
    public float scale() { return scale; }
    /** Stand-in helper: drawn at full brightness. */
    public boolean lit() { return lit; }
}
