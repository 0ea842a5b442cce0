package com.rentevio.awakening.block;

import com.rentevio.awakening.block.entity.WatchingEyeBlockEntity;
import com.rentevio.awakening.registry.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The shrine's watching eye. It is {@link #OPEN} while it looks at a nearby player; its block entity
 * decides when, ticked on the server only.
 */
public class WatchingEyeBlock extends class_2248 implements class_2343 {
    public static final class_2746 OPEN = class_2746.method_11825("open");

    public WatchingEyeBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(this.field_10647.method_11664().method_11657(OPEN, Boolean.FALSE));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{OPEN});
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WatchingEyeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Only the server ticks the eye, and only its own block entity type.
        if (level.field_9236 || type != ModBlockEntities.WATCHING_EYE.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, be) -> WatchingEyeBlockEntity.serverTick(tickLevel, pos, tickState, (WatchingEyeBlockEntity) be);
    }
}
