package com.rentevio.awakening.block;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Corrupted obsidian. A decorative block that occasionally emits drifting particles. */
public class CorruptedObsidianBlock extends class_2248 {
    public CorruptedObsidianBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Rare, so it reads as a drifting wisp rather than a constant stream.
        if (random.method_43048(8) != 0) return;
        // Each axis gets a random offset in [0,1), so the particle can start anywhere in the block
        // cube. The 0.02 upward speed gives a slow rise.
        double x = pos.method_10263() + random.method_43058();
        double y = pos.method_10264() + random.method_43058();
        double z = pos.method_10260() + random.method_43058();
        level.method_8406(class_2398.field_23114, x, y, z, 0.0, 0.02, 0.0);
    }
}
