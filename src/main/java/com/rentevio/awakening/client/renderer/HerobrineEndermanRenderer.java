/*
 * Renders HerobrineEndermanEntity on a class_566 model baked from field_27560, always with the
 * TEXTURE constant, and stacks a single GlowingEyesLayer using EYES.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.HerobrineEndermanEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_566;
import net.minecraft.class_927;

public class HerobrineEndermanRenderer extends class_927<HerobrineEndermanEntity, class_566<HerobrineEndermanEntity>> {
    private static final class_2960 TEXTURE = HerobrineAwakening.id("textures/entity/herobrine_enderman.png");
    private static final class_2960 EYES = HerobrineAwakening.id("textures/entity/herobrine_enderman_eyes.png");

    public HerobrineEndermanRenderer(class_5617.class_5618 context) {
        super(context, new class_566<>(context.method_32167(class_5602.field_27560)), 0.5F);
        // This is the only layer the renderer adds.
        this.method_4046(new GlowingEyesLayer<>(this, EYES));
    }

    @Override
    public class_2960 method_3931(HerobrineEndermanEntity enderman) {
        // The parameter is ignored; unlike HerobrineRenderer, no entity state picks the texture
        // here.
        return TEXTURE;
    }
}
