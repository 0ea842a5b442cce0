package com.rentevio.awakening.block;

import com.rentevio.awakening.world.HerobrineWorldData;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * The Herobrine Altar. Breaking the altar recorded in the world data notifies that data.
 */
public class HerobrineAltarBlock extends class_2248 {
    public HerobrineAltarBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /** When the altar is removed, tell the world data so it can react. */
    @Override
    public void method_9536(
        class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving
    ) {
        // Runs only on the server, and only when the block turns into a different block.
        // State-only changes at the same position are not treated as destruction.
        if (!level.field_9236 && !state.method_27852(newState.method_26204()) && level instanceof class_3218 server) {
            // Only the altar registered at this position counts.
            HerobrineWorldData data = HerobrineWorldData.get(server);
            if (data.isAltarAt(server, pos)) data.onAltarDestroyed(server);
        }
        // The base removal handling runs on every path, whether or not the altar was registered.
        super.method_9536(state, level, pos, newState, isMoving);
    }

    /** Faint wisps rising from the altar. */
    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (random.method_43048(3) != 0) return;
        // Centred on the block. Along x and z the offset spreads ±0.4, and y is 1.0 to 1.3 above
        // the base. About one call in three emits.
        double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.8;
        double y = pos.method_10264() + 1.0 + random.method_43058() * 0.3;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.8;
        level.method_8406(class_2398.field_22246, x, y, z, 0.0, 0.01, 0.0);
    }

    public static double damageReductionRadius() { return 15.0; }
}
