/*
 * Keeps a trophy item's compound tag with the placed block. readFrom copies the tag off a stack,
 * the save and load pair keeps it under one key, and applyTo writes a copy back onto a stack. No
 * stored tag and an empty stored tag are treated the same way on save and on apply.
 */
package com.rentevio.awakening.block.entity;

import com.rentevio.awakening.registry.ModBlockEntities;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps a copy of the trophy item's tag so it can be written back onto an
 * item stack later.
 */
public class HerobrineTrophyBlockEntity extends class_2586 {

    private static final String TAG_TROPHY = "Trophy";

    @Nullable
    private class_2487 trophyTag;

    public HerobrineTrophyBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.HEROBRINE_TROPHY.get(), pos, state);
    }

    /**
     * Stores a copy, not the stack's own tag, so later edits to the stack do not reach the block.
     * A stack with no tag clears the field. The entity is marked changed so the new value gets
     * saved.
     */
    public void readFrom(class_1799 stack) {
        class_2487 tag = stack.method_7969();
        this.trophyTag = tag == null ? null : tag.method_10553();
        method_5431();
    }

    /**
     * Returns the same stack it was given. An absent or empty stored tag leaves the stack's tag as
     * it was instead of wiping it. A fresh copy is written on each call, so two stacks never share
     * one tag.
     */
    public class_1799 applyTo(class_1799 stack) {
        if (trophyTag != null && !trophyTag.method_33133()) {
            stack.method_7980(trophyTag.method_10553());
        }
        return stack;
    }

    /**
     * Leaves the key out when nothing worth keeping is stored; load reads a missing key back as
     * null.
     */
    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        if (trophyTag != null && !trophyTag.method_33133()) {
            tag.method_10566(TAG_TROPHY, trophyTag.method_10553());
        }
    }

    /**
     * A missing key resets the field to null, so a load never keeps a tag from before it.
     */
    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        this.trophyTag = tag.method_10545(TAG_TROPHY) ? tag.method_10562(TAG_TROPHY).method_10553() : null;
    }
}
