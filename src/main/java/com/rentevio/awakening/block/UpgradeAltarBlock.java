/*
 * Defines the upgrade altar block: a 12-pixel-high slab-shaped block with its own
 * UpgradeAltarBlockEntity. Using the block opens UpgradeAltarMenu through ModPlatform, handing the
 * menu the altar's entity and position. When the block is replaced by a different block, the
 * entity's contents are dropped before the parent removal runs. A random display tick emits
 * upward-drifting particles from its top face.
 */
package com.rentevio.awakening.block;

import com.rentevio.awakening.block.entity.UpgradeAltarBlockEntity;
import com.rentevio.awakening.menu.UpgradeAltarMenu;
import com.rentevio.awakening.platform.ModPlatform;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * The Weapon Upgrade Altar. Interacting opens the Upgrade Altar menu; breaking it drops the stored contents. Emits
 * ambient particles.
 */
public class UpgradeAltarBlock extends class_2248 implements class_2343 {
    /**
     * A full block footprint 12 sixteenths (0.75 blocks) tall, which is the height the particle
     * tick below uses as the top face.
     */
    private static final class_265 SHAPE = method_9541(0, 0, 0, 16, 12, 16);

    public UpgradeAltarBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each altar gets its own entity, which holds the contents the menu works on.
        return new UpgradeAltarBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(
        class_2680 state, class_1937 level, class_2338 pos,
        class_1657 player, class_1268 hand, class_3965 hit
    ) {
        // The menu is opened only where field_9236 is false.
        if (level.field_9236) return class_1269.field_5812;
        class_2586 be = level.method_8321(pos);
        // The result is field_5811 when no altar entity exists at pos or the player is not a
        // class_3222.
        if (!(be instanceof UpgradeAltarBlockEntity altar) || !(player instanceof class_3222 sp)) {
            return class_1269.field_5811;
        }
        // The third argument writes pos into the buffer it is given, alongside the menu provider.
        ModPlatform.get().openMenu(sp, new class_3908() {
            @Override
            public class_2561 method_5476() { return class_2561.method_43471("gauntlet.herobrine_awakening.altar.title"); }
            @Override
            public class_1703 createMenu(int id, class_1661 inv, class_1657 who) {
                // The menu receives the captured altar entity directly, plus an access built from
                // level and pos and the position itself.
                return new UpgradeAltarMenu(id, inv, altar, class_3914.method_17392(level, pos), pos);
            }
        }, buf -> buf.method_10807(pos));
        return class_1269.field_21466;
    }

    @Override
    public void method_9536(
        class_2680 state, class_1937 level, class_2338 pos,
        class_2680 newState, boolean moved
    ) {
        // Only a change to a different block counts; a state change within this block neither
        // drops the contents nor reaches the parent.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 be = level.method_8321(pos);
            if (be instanceof UpgradeAltarBlockEntity altar) {
                // Contents are dropped at pos before the parent removal runs.
                class_1264.method_5451(level, pos, altar);
            }
            super.method_9536(state, level, pos, newState, moved);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Fires on roughly one call in 4.
        if (random.method_43048(4) != 0) return;
        // x and z fall between 0.2 and 0.8 across the block, with y fixed at 0.75 on the top face.
        double x = pos.method_10263() + 0.2 + random.method_43058() * 0.6;
        double y = pos.method_10264() + 0.75;
        double z = pos.method_10260() + 0.2 + random.method_43058() * 0.6;
        level.method_8406(class_2398.field_22246, x, y, z, 0.0, 0.02, 0.0);
        // One in three of those ticks adds a second particle 0.4 higher with a slight random
        // sideways drift, so about one call in 12 shows both particles.
        if (random.method_43048(3) == 0) {
            level.method_8406(class_2398.field_29644, x, y + 0.4, z,
                (random.method_43058() - 0.5) * 0.02, 0.03, (random.method_43058() - 0.5) * 0.02);
        }
    }
}
