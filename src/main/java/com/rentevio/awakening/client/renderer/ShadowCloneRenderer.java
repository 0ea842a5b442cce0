/*
 * Renders ShadowCloneEntity with the same baked model id, GlowingEyesLayer and class_989 layer as
 * HerobrineRenderer. It always returns one TEXTURE and keeps the default size, because method_4042
 * is not overridden.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.ShadowCloneEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_989;

public class ShadowCloneRenderer extends class_909<ShadowCloneEntity, class_591<ShadowCloneEntity>> {
    private static final class_2960 TEXTURE = HerobrineAwakening.id("textures/entity/shadow_clone.png");
    private static final class_2960 EYES = HerobrineAwakening.id("textures/entity/shadow_clone_eyes.png");

    public ShadowCloneRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        this.method_4046(new GlowingEyesLayer<>(this, EYES));
        this.method_4046(new class_989<>(this, context.method_43338()));
    }

    @Override
    public class_2960 method_3931(ShadowCloneEntity entity) {
        // No entity state is read, so every clone gets the same texture; the eyes texture comes
        // only from EYES through the layer.
        return TEXTURE;
    }
}
