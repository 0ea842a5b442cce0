package com.rentevio.awakening.block;

import net.minecraft.class_3749;
import net.minecraft.class_4970;

/**
 * The shrine's soul lantern. A lantern in every respect, so the shrine can place it hanging or
 * standing through the lantern's HANGING property.
 */
public class CursedSoulLanternBlock extends class_3749 {
    public CursedSoulLanternBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
