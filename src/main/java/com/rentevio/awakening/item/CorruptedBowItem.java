package com.rentevio.awakening.item;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.fabric.duck.CustomArrowSource;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * A bow whose arrows are marked as corrupted; a corrupted arrow has a chance to slow
 * what it hits (see GearCombat).
 */
public class CorruptedBowItem extends class_1753 implements CustomArrowSource {

    public CorruptedBowItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1665 customArrow(class_1665 arrow) {
        markCorrupted(arrow);
        return arrow;
    }

    /** Marks the arrow as corrupted and tints it a corrupted violet. */
    public static void markCorrupted(class_1665 arrow) {
        // This flag is what GearCombat reads through isCorrupted; every arrow type gets it, and
        // only the tint below is limited.
        arrow.getPersistentData().method_10556(CORRUPTED_ARROW_TAG, true);
        // only plain arrows can carry a potion colour; an arrow that already has one keeps it
        if (arrow instanceof class_1667 tipped && tipped.method_7460() == -1) {
            class_1799 tintCarrier = new class_1799(class_1802.field_8087);
            tintCarrier.method_7948().method_10569("CustomPotionColor", ARROW_TINT);
            tipped.method_7459(tintCarrier);
        }
    }

    public static boolean isCorrupted(class_1665 arrow) {
        // An arrow that was never marked reads false.
        return arrow.getPersistentData().method_10577(CORRUPTED_ARROW_TAG);
    }

    public static final String CORRUPTED_ARROW_TAG = "herobrine_awakening_corrupted_arrow";
    public static final int ARROW_TINT = 0x6A3FA0;

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level,
                            List<class_2561> tooltip, class_1836 flag) {
        // The 25 mirrors the 0.25F slow chance in GearCombat. Dividing ticks by 20 shows whole
        // seconds and truncates, so 100 and 110 ticks both show 5.
        tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.corrupted_bow",
                25, Balance.CORRUPTED_BOW_SLOW_DURATION / 20)
                .method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.corrupted_bow.note")
                .method_27692(class_124.field_1063));
    }
}
