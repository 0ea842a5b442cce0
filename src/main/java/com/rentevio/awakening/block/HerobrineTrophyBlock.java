/*
 * Defines the trophy block: a directional, waterloggable block whose data survives being placed,
 * broken and picked. Placing copies the held stack into a new HerobrineTrophyBlockEntity through
 * readFrom. Breaking builds a fresh stack and writes the entity's data back through applyTo, and
 * picking does the same. The block-state definition must contain both the facing and WATERLOGGED
 * properties for the constructor and placement to set them.
 */
package com.rentevio.awakening.block;

import com.rentevio.awakening.block.entity.HerobrineTrophyBlockEntity;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

/**
 * The Herobrine Trophy — a waterloggable, directional block. Its data lives in its {@link HerobrineTrophyBlockEntity}
 * and is copied into the dropped or picked item stack.
 */
public class HerobrineTrophyBlock extends class_2383 implements class_3737, class_2343 {
    /**
     * Reuses the shared class_2741 property instead of defining a new one.
     */
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Built once at class load and returned for every state, since the outline does not depend on
     * facing.
     */
    private static final class_265 SHAPE = Shapes.trophy();

    public HerobrineTrophyBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state faces field_11043 and starts dry; both properties must already be in the
        // definition or setting them fails.
        method_9590(
            this.field_10647.method_11664().method_11657(field_11177, class_2350.field_11043)
                .method_11657(WATERLOGGED, Boolean.FALSE)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Setting a property that is not listed here throws, so any new property needs adding in
        // this array as well as in the constructor.
        builder.method_11667(new class_2769[]{field_11177, WATERLOGGED});
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // Water counts only if the fluid type at the placement position is exactly
        // class_3612.field_15910; any other fluid or air leaves the trophy dry.
        boolean water = context.method_8045().method_8316(context.method_8037()).method_15772()
            == class_3612.field_15910;
        // Facing is the opposite of the context's direction, so the trophy is turned back toward
        // whoever placed it.
        return this.method_9564().method_11657(field_11177, context.method_8042().method_10153())
            .method_11657(WATERLOGGED, water);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged trophy reports water built with false; a dry one falls back to the
        // parent's fluid state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false)
            : super.method_9545(state);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only the facing property changes under rotation; the shape is the same for every facing.
        return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is expressed as a rotation derived from the mirror and the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every placed trophy gets its own new entity; this is where the data carried by the item
        // is stored.
        return new HerobrineTrophyBlockEntity(pos, state);
    }

    @Override
    public void method_9567(
        class_1937 level, class_2338 pos, class_2680 state,
        @Nullable class_1309 placer, class_1799 stack
    ) {
        super.method_9567(level, pos, state, placer, stack);
        // The parent runs first; the instanceof check skips the copy when no trophy entity is
        // present at pos.
        if (level.method_8321(pos) instanceof HerobrineTrophyBlockEntity trophy) trophy.readFrom(stack);
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) {
        // Always exactly one stack; if the loot parameters carry no trophy entity it drops as a
        // plain item with no data.
        class_1799 stack = new class_1799(this);
        if (params.method_51876(class_181.field_1228)
            instanceof HerobrineTrophyBlockEntity trophy) trophy.applyTo(stack);
        return List.of(stack);
    }

    @Override
    public class_1799 method_9574(class_1922 level, class_2338 pos, class_2680 state) {
        // The same applyTo step used for drops, so a picked stack carries the same data a broken
        // one would.
        class_1799 stack = super.method_9574(level, pos, state);
        if (level.method_8321(pos) instanceof HerobrineTrophyBlockEntity trophy) trophy.applyTo(stack);
        return stack;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Fires on roughly one call in 24.
        if (random.method_43048(24) != 0) return;
        // Spawn point lies within the central 0.4-wide square (0.3 to 0.7) at 0.9 up, near the top
        // of the head box, drifting upward at 0.01.
        level.method_8406(
            class_2398.field_23114,
            pos.method_10263() + 0.3 + random.method_43058() * 0.4,
            pos.method_10264() + 0.9,
            pos.method_10260() + 0.3 + random.method_43058() * 0.4,
            0.0, 0.01, 0.0
        );
    }

    private static final class Shapes {
        static class_265 trophy() {
            // Units are sixteenths of a block: a 12x4x12 plinth, with an 8x8x8 head centred on top
            // of it from y 4 to 12.
            class_265 plinth = class_2248.method_9541(2, 0, 2, 14, 4, 14);
            class_265 head = class_2248.method_9541(4, 4, 4, 12, 12, 12);
            return class_259.method_1084(plinth, head);
        }
    }
}
