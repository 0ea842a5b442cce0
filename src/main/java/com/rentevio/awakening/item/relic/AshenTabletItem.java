/*
 * Shows the player one of PASSAGES translated lines, chosen per stack and gated by the player's
 * cooldown for this item. passageOf picks a random index and stores it on the first server-side
 * use, so a stack keeps the same passage from then on. The tooltip reads that same tag to show the
 * passage number, but only once one is stored.
 */
package com.rentevio.awakening.item.relic;

import com.rentevio.awakening.Balance;
import com.rentevio.awakening.registry.ModSounds;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * The ashen tablet. On first use a random passage index is picked and kept on the stack;
 * every use then shows the matching {@code message.herobrine_awakening.tablet.N} line,
 * subject to a cooldown.
 */
public class AshenTabletItem extends class_1792 {
    private static final String TAG_PASSAGE = "Passage";
    /**
     * Indices run from 0 to PASSAGES - 1, so the keys looked up are tablet.0 through tablet.7.
     */
    public static final int PASSAGES = 8;

    public AshenTabletItem(class_1792.class_1793 props) {
        super(props);
    }

    /**
     * Uses method_7948, so the first call writes both the tag and the index. floorMod keeps an
     * out-of-range stored value in 0..7, e.g. 10 gives 2 and -1 gives 7.
     */
    private static int passageOf(class_1799 stack, class_1657 player) {
        class_2487 tag = stack.method_7948();
        if (!tag.method_10545(TAG_PASSAGE)) {
            tag.method_10569(TAG_PASSAGE, player.method_6051().method_43048(PASSAGES));
        }
        return Math.floorMod(tag.method_10550(TAG_PASSAGE), PASSAGES);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (level.field_9236) {
            return class_1271.method_22427(stack);
        }

        // While the cooldown is running, the use returns method_22430 and shows nothing. The
        // cooldown is set before the passage is sent, so every shown passage starts a new
        // Balance.ASHEN_TABLET_COOLDOWN.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22430(stack);
        }
        player.method_7357().method_7906(this, Balance.ASHEN_TABLET_COOLDOWN);

        int passage = passageOf(stack, player);
        player.method_7353(class_2561.method_43471(
                        "message.herobrine_awakening.tablet." + passage)
                .method_27695(class_124.field_1080, class_124.field_1056), false);

        if (level instanceof class_3218 server) {
            server.method_14199(class_2398.field_22247, player.method_23317(), player.method_23318() + 1.2,
                    player.method_23321(), 12, 0.3, 0.3, 0.3, 0.01);
            server.method_8396(null, player.method_24515(), ModSounds.LOCATOR_ACTIVATE.get(),
                    class_3419.field_15248, 0.4f, 0.7f);
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
                                class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.herobrine_awakening.ashen_tablet")
                .method_27692(class_124.field_1080));
        class_2487 tag = stack.method_7969();
        if (tag != null && tag.method_10545(TAG_PASSAGE)) {
            // Adds 1 so the passage shows as 1..PASSAGES, e.g. stored index 0 shows as 1 of 8. The
            // same floorMod as passageOf keeps this line consistent with the message shown on use.
            tooltip.add(class_2561.method_43469("tooltip.herobrine_awakening.ashen_tablet.passage",
                    Math.floorMod(tag.method_10550(TAG_PASSAGE), PASSAGES) + 1, PASSAGES)
                    .method_27692(class_124.field_1063));
        }
    }
}
