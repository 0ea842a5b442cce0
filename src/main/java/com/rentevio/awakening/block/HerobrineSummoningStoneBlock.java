package com.rentevio.awakening.block;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

/**
 * The shrine's summoning stone. {@link #LIT} is set while Herobrine is awake; HerobrineLifecycle
 * switches it and plays the cues.
 */
public class HerobrineSummoningStoneBlock extends class_2248 {
    public static final class_2746 LIT = class_2746.method_11825("lit");

    public HerobrineSummoningStoneBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(this.field_10647.method_11664().method_11657(LIT, Boolean.FALSE));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{LIT});
    }
}
