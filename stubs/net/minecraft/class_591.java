// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.PlayerEntityModel (intermediary net.minecraft.class_591): the player model, wide or thin armed.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    private final boolean thinArms;

    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.thinArms = thinArms;
    }

    /** Stand-in helper: the slim model. */
    public boolean thinArms() { return thinArms; }
}
