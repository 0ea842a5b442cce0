/*
 * Renders WhiteEyedZombieEntity with one fixed texture, a class_970 armor layer and a
 * GlowingEyesLayer. It uses the same class_623 model and armor ids as WhiteEyedBreakerRenderer;
 * only the two texture paths set this renderer apart.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.HerobrineAwakening;
import com.rentevio.awakening.entity.WhiteEyedZombieEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_623;
import net.minecraft.class_909;
import net.minecraft.class_970;

public class WhiteEyedZombieRenderer extends class_909<WhiteEyedZombieEntity, class_623<WhiteEyedZombieEntity>> {
    private static final class_2960 TEXTURE = HerobrineAwakening.id("textures/entity/white_eyed_zombie.png");
    private static final class_2960 EYES = HerobrineAwakening.id("textures/entity/white_eyed_zombie_eyes.png");

    public WhiteEyedZombieRenderer(class_5617.class_5618 context) {
        super(context, new class_623<>(context.method_32167(class_5602.field_27638)), 0.5F);
        this.method_4046(new class_970<>(this,
                new class_572<>(context.method_32167(class_5602.field_27642)),
                new class_572<>(context.method_32167(class_5602.field_27643)),
                context.method_48481()));
        this.method_4046(new GlowingEyesLayer<>(this, EYES));
    }

    @Override
    public class_2960 method_3931(WhiteEyedZombieEntity entity) {
        // TEXTURE is returned for every zombie without reading anything on the entity, and EYES is
        // used only by the layer added in the constructor.
        return TEXTURE;
    }
}
