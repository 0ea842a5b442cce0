/*
 * Draws CorruptedWitchEntity with one fixed texture on a model baked from class_5602.field_27628.
 * It adds a class_1005 layer built from the context's method_43338 result, plus a GlowingEyesLayer
 * over the EYES texture.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.CorruptedWitchEntity;

import net.minecraft.class_1005;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_622;
import net.minecraft.class_927;

public class CorruptedWitchRenderer extends class_927<CorruptedWitchEntity, class_622<CorruptedWitchEntity>> {
    private static final class_2960 TEXTURE = HerobrineAwakening.id("textures/entity/corrupted_witch.png");
    private static final class_2960 EYES = HerobrineAwakening.id("textures/entity/corrupted_witch_eyes.png");

    public CorruptedWitchRenderer(class_5617.class_5618 context) {
        super(context, new class_622<>(context.method_32167(class_5602.field_27628)), 0.5F);
        method_4046(new class_1005<>(this, context.method_43338()));
        method_4046(new GlowingEyesLayer<>(this, EYES));
    }

    @Override
    public class_2960 method_3931(CorruptedWitchEntity entity) {
        // Every witch gets TEXTURE whatever its state; only the eyes layer uses EYES.
        return TEXTURE;
    }
}
