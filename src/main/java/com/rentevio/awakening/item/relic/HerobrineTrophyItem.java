/*
 * Block item for the trophy whose tooltip depends on data stamped onto the stack. create writes a
 * millisecond timestamp and a resurrection count under two fixed keys and returns the same stack,
 * and the tooltip reads those keys back. A stack that never went through create shows only the
 * plain trophy line.
 */
package com.rentevio.awakening.item.relic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * Herobrine's Trophy — a placeable block item.
 * <p>
 * The tooltip reads its slain-timestamp and resurrection count from the stack's
 * tag, so the trophy tells <em>when</em> Herobrine was last slain.
 */
public class HerobrineTrophyItem extends class_1747 {

    /**
     * These keys are the only link between create and the tooltip; changing either one breaks that
     * link for stacks that were already stamped.
     */
    private static final String TAG_TIMESTAMP = "KillTimestamp";
    private static final String TAG_RESURRECTIONS = "Resurrections";

    public HerobrineTrophyItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    /** Stamps the kill timestamp + current resurrection count onto a trophy stack. */
    public static class_1799 create(class_1799 stack, long epochMillis, int resurrectionCount) {
        // Gets or creates the stack's tag, so stamping changes the given stack in place; the
        // returned reference is that same stack.
        class_2487 tag = stack.method_7948();
        tag.method_10544(TAG_TIMESTAMP, epochMillis);
        tag.method_10569(TAG_RESURRECTIONS, resurrectionCount);
        return stack;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        class_2487 tag = stack.method_7969();
        // Only the timestamp key decides the branch; a missing resurrection count would then read
        // as the NBT default of 0.
        if (tag != null && tag.method_10545(TAG_TIMESTAMP)) {
            // SimpleDateFormat uses the JVM's default time zone, so the same stamp can print
            // differently on different machines; Locale.ROOT only fixes the formatting symbols.
            String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                    .format(new Date(tag.method_10537(TAG_TIMESTAMP)));
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.trophy.slain", when).method_27692(class_124.field_1065));
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.trophy.resurrections",
                    tag.method_10550(TAG_RESURRECTIONS)).method_27692(class_124.field_1080));
        } else {
            tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.trophy").method_27692(class_124.field_1080));
        }
    }
}
