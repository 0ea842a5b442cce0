/*
 * Extends class_7287 and swaps its texture for each warden: a flag in the entity's persistent data
 * selects the mod texture, and any warden without it gets the VANILLA path.
 */
package com.rentevio.awakening.client.renderer;

import com.rentevio.awakening.HerobrineAwakening;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_7260;
import net.minecraft.class_7287;

public class WardenHerobrineRenderer extends class_7287 {
    private static final class_2960 TEXTURE = HerobrineAwakening.id("textures/entity/warden_herobrine.png");
    private static final class_2960 VANILLA = new class_2960("textures/entity/warden/warden.png");

    public WardenHerobrineRenderer(class_5617.class_5618 context) {
        super(context);
        // This layer is added for every warden this renderer draws, so untagged wardens that use
        // VANILLA still get the eyes layer.
        method_4046(new GlowingEyesLayer<>(this, HerobrineAwakening.id("textures/entity/warden_herobrine_eyes.png")));
    }

    // Only wardens tagged in their persistent data use the Herobrine texture
    @Override
    public class_2960 method_42606(class_7260 warden) {
        return warden.getPersistentData().method_10577("herobrine_awakening_warden") ? TEXTURE : VANILLA;
    }
}
