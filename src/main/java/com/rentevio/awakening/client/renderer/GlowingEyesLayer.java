/*
 * Turns the texture given to the constructor into a class_1921 once, via method_23026, and returns
 * that same object from each method_23193 call, so the layer's texture is fixed when the layer is
 * built.
 */
package com.rentevio.awakening.client.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_4606;
import net.minecraft.class_583;

public class GlowingEyesLayer<T extends class_1297, M extends class_583<T>> extends class_4606<T, M> {
    private final class_1921 renderType;

    public GlowingEyesLayer(class_3883<T, M> parent, class_2960 texture) {
        super(parent);
        this.renderType = class_1921.method_23026(texture);
    }

    @Override
    public class_1921 method_23193() {
        return renderType;
    }
}
