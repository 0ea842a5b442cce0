// Stand-in for Minecraft 1.20.1 net.minecraft.client.render.model.BakedModelManager (intermediary net.minecraft.class_1092): the baked models (none here).
package net.minecraft;

public class class_1092 {
}
