// Stand-in for Minecraft 1.20.1 net.minecraft.client.item.ClampedModelPredicateProvider (intermediary net.minecraft.class_6395): members the mod uses only.
package net.minecraft;

public interface class_6395 {
}
