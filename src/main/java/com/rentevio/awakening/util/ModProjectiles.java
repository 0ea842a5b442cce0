package com.rentevio.awakening.util;

import java.util.function.Predicate;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1792;

/** Small projectile/interaction decisions shared by Herobrine's ranged-capable follower weapons. */
public final class ModProjectiles {

    private ModProjectiles() {}

    /**
     * The main hand if its item passes {@code accepts}, otherwise the off hand.
     */
    public static class_1268 weaponHand(class_1309 entity, Predicate<class_1792> accepts) {
        // The off hand is returned without testing it, so an entity whose hands both fail still
        // gets the off hand.
        return accepts.test(entity.method_5998(class_1268.field_5808).method_7909())
                ? class_1268.field_5808
                : class_1268.field_5810;
    }
}
