/*
 * Adds two fixed tooltip lines and changes nothing else about the base item: first the translated
 * loreKey text in the style given to the constructor, then a shared collectible line in
 * field_1063. The two constructor arguments are the only thing that differs between instances.
 */
package com.rentevio.awakening.item.relic;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Lore-only collectible: shows a styled lore line plus a collectible note in its
 * tooltip and has no other behaviour.
 */
public class AncientCollectibleItem extends class_1792 {
    /**
     * Translation key passed to method_43471 for the first tooltip line. loreStyle is applied to
     * that line only and never to the collectible line.
     */
    private final String loreKey;
    private final class_124 loreStyle;

    public AncientCollectibleItem(class_1792.class_1793 props, String loreKey, class_124 loreStyle) {
        super(props);
        this.loreKey = loreKey;
        this.loreStyle = loreStyle;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
                                class_1836 flag) {
        tooltip.add(class_2561.method_43471(loreKey).method_27692(loreStyle));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.collectible")
                .method_27692(class_124.field_1063));
    }
}
