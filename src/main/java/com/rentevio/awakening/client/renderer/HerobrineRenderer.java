/*
 * Renders HerobrineEntity with a texture chosen for each entity from echoKind(), a
 * GlowingEyesLayer and a class_989 layer from the context, and enlarges every instance by a fixed
 * factor. ShadowCloneRenderer uses the same model id and layers; it differs only in having a fixed
 * texture and no scaling.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.HerobrineEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.minecraft.class_989;

public class HerobrineRenderer extends class_909<HerobrineEntity, class_591<HerobrineEntity>> {
    private static final class_2960 TEXTURE = HerobrineAwakening.id("textures/entity/herobrine.png");
    private static final class_2960 LIGHTLESS = HerobrineAwakening.id("textures/entity/herobrine_echo_lightless.png");
    private static final class_2960 CORRUPTED = HerobrineAwakening.id("textures/entity/herobrine_echo_corrupted.png");
    private static final class_2960 EYES = HerobrineAwakening.id("textures/entity/herobrine_eyes.png");

    public HerobrineRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        this.method_4046(new GlowingEyesLayer<>(this, EYES));
        this.method_4046(new class_989<>(this, context.method_43338()));
    }

    @Override
    public class_2960 method_3931(HerobrineEntity herobrine) {
        // A value of 1 maps to LIGHTLESS and 2 maps to CORRUPTED; 0, negative numbers and any
        // other value fall back to TEXTURE.
        return switch (herobrine.echoKind()) {
            case 1 -> LIGHTLESS;
            case 2 -> CORRUPTED;
            default -> TEXTURE;
        };
    }

    @Override
    protected void method_4042(HerobrineEntity herobrine, class_4587 poseStack, float partialTick) {
        // This runs unconditionally: each axis is multiplied by 1.05, so a model 2.0 units tall
        // draws about 2.1 tall.
        poseStack.method_22905(1.05F, 1.05F, 1.05F);
    }
}
