// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.VillagerResemblingModel (intermediary net.minecraft.class_620): villager-like models.
package net.minecraft;

public class class_620<T extends class_1297> extends class_583<T> implements class_3882 {
    public class_620(class_630 root) { super(root); }
}
