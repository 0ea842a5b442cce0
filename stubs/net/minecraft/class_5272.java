// Stand-in for Minecraft 1.20.1 net.minecraft.client.item.ModelPredicateProviderRegistry (intermediary net.minecraft.class_5272): members the mod uses only.
package net.minecraft;

public class class_5272 {
    // void register(Item,Identifier,ClampedModelPredicateProvider)
    public static void method_27879(class_1792 p0, class_2960 p1, class_6395 p2) {}
}
