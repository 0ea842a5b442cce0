/*
 * Renders any AbstractCorruptedSkeleton subtype with a body texture, an eyes texture and a size
 * factor that the caller supplies, not constants. The short constructor fills in three class_5602
 * model ids and delegates to the full one. The full constructor bakes the body model and both
 * armor models from the context, then adds a class_970 armor layer and a GlowingEyesLayer.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.entity.AbstractCorruptedSkeleton;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_606;
import net.minecraft.class_909;
import net.minecraft.class_970;

public class CorruptedSkeletonRenderer<T extends AbstractCorruptedSkeleton> extends class_909<T, class_606<T>> {
    private final class_2960 texture;
    private final float scale;

    public CorruptedSkeletonRenderer(class_5617.class_5618 context, class_2960 texture, class_2960 eyes, float scale) {
        // Default ids are field_27599 for the body, field_27651 for the inner armor and
        // field_27652 for the outer armor.
        this(context, texture, eyes, scale, class_5602.field_27599, class_5602.field_27651, class_5602.field_27652);
    }

    public CorruptedSkeletonRenderer(class_5617.class_5618 context, class_2960 texture, class_2960 eyes, float scale,
                                     class_5601 model, class_5601 innerArmor, class_5601 outerArmor) {
        super(context, new class_606<>(context.method_32167(model)), 0.5F);
        this.texture = texture;
        this.scale = scale;
        this.method_4046(new class_970<>(this, new class_572<>(context.method_32167(innerArmor)), new class_572<>(context.method_32167(outerArmor)), context.method_48481()));
        this.method_4046(new GlowingEyesLayer<>(this, eyes));
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }

    @Override
    protected void method_4042(T entity, class_4587 poseStack, float partialTick) {
        // A scale of exactly 1.0F skips the call; a scale of 1.5F multiplies all three axes by
        // 1.5.
        if (scale != 1.0F) {
            poseStack.method_22905(scale, scale, scale);
        }
    }
}
