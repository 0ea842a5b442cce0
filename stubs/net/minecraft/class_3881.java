// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.ModelWithArms (intermediary net.minecraft.class_3881): a model that can hold items.
package net.minecraft;

public interface class_3881 {
}
