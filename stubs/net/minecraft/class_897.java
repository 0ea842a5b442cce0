// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.EntityRenderer (intermediary net.minecraft.class_897):
// draws one entity type; here it answers the texture of an entity (nothing is drawn).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    // float shadowRadius (intermediary recalled)
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {}

    // Identifier getTexture(Entity)
    public abstract class_2960 method_3931(T entity);

    /** Stand-in helper: the shadow radius. */
    public float shadowRadius() { return field_4673; }
}
