/*
 * Renders WhiteEyedBreakerEntity on a class_623 model baked from field_27638, with one fixed
 * texture, an armor layer and a GlowingEyesLayer. It uses the same model ids as
 * WhiteEyedZombieRenderer, so the two differ only in their texture files.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.WhiteEyedBreakerEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_623;
import net.minecraft.class_909;
import net.minecraft.class_970;

public class WhiteEyedBreakerRenderer extends class_909<WhiteEyedBreakerEntity, class_623<WhiteEyedBreakerEntity>> {
    private static final class_2960 TEXTURE = HerobrineAwakening.id("textures/entity/white_eyed_breaker.png");
    private static final class_2960 EYES = HerobrineAwakening.id("textures/entity/white_eyed_breaker_eyes.png");

    public WhiteEyedBreakerRenderer(class_5617.class_5618 context) {
        super(context, new class_623<>(context.method_32167(class_5602.field_27638)), 0.5F);
        // The inner and outer armor models come from field_27642 and field_27643, each baked from
        // the context, with method_48481 passed as the last argument.
        this.method_4046(new class_970<>(this,
                new class_572<>(context.method_32167(class_5602.field_27642)),
                new class_572<>(context.method_32167(class_5602.field_27643)),
                context.method_48481()));
        this.method_4046(new GlowingEyesLayer<>(this, EYES));
    }

    @Override
    public class_2960 method_3931(WhiteEyedBreakerEntity entity) {
        return TEXTURE;
    }
}
