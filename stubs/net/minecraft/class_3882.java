// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.entity.model.ModelWithHead (intermediary net.minecraft.class_3882): a model with a head part.
package net.minecraft;

public interface class_3882 {
}
